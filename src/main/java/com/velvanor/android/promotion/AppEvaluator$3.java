package com.velvanor.android.promotion;

/**
 * Used when AppEvaluator has no ad unit: no interstitial, so the house-ad dialog is used.
 */
class AppEvaluator$3 implements AdUnitIdProvider {
	final AppEvaluator outer;

	AppEvaluator$3(AppEvaluator outer) {
		this.outer = outer;
	}

	@Override
	public String getAdUnitId() {
		return null;
	}
}
