package com.velvanor.android.exitad;

import android.app.Activity;

/**
 * Shows an exit prompt ad when ExitAdManager has no interstitial ready.
 */
public interface AdPresenter {
	void onResume(Activity activity);

	/**
	 * Shows the prompt and reports to it; false when nothing could be shown.
	 */
	boolean tryShow(Activity activity, ExitPrompt prompt);
}
