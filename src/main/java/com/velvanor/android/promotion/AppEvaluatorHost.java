package com.velvanor.android.promotion;

import android.app.Activity;

/**
 * The screen an AppEvaluator shows its prompt or ad on.
 */
public interface AppEvaluatorHost {
	Activity getActivity();

	void onInterstitialDismissed();
}
