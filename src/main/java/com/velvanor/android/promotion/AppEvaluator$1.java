package com.velvanor.android.promotion;

/**
 * Gives AppEvaluator the AdMob interstitial unit it was made with.
 */
class AppEvaluator$1 implements AdUnitIdProvider {
	final AppEvaluator outer;
	private final String adUnitId;

	AppEvaluator$1(AppEvaluator outer, String adUnitId) {
		this.outer = outer;
		this.adUnitId = adUnitId;
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}
}
