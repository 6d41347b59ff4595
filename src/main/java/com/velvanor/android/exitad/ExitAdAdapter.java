/*
 * Connects an ad from a SingleAdProvider to the exit prompt. tryShow takes the provider's current
 * ad and passes its exit and cancel callbacks to the ExitPrompt. It turns visibility changes into
 * shown or closed notices, then shows the ad and returns its result.
 */
package com.velvanor.android.exitad;

import android.app.Activity;
import android.view.View;

import com.velvanor.android.promotion.bead.SingleAdProvider;
import jp.norrilio.ad.BeadAd;
import jp.norrilio.ad.OnExitListener;
import jp.norrilio.ad.OnVisibilityChangeListener;

class ExitAdAdapter implements AdPresenter {

	private SingleAdProvider adProvider;
	
	@SuppressWarnings("unused")
	private ExitAdAdapter() {}
	
	public ExitAdAdapter(SingleAdProvider adProvider) {
		this.adProvider = adProvider;
	}
	
	@Override
	public void onResume(Activity activity) {
		// Not used.
	}
	
	@Override
	public boolean tryShow(Activity activity, final ExitPrompt prompt) {
		
		BeadAd ad = adProvider.currentAd();
		
		// With no current ad, false makes ExitAdManager.requestExit fall back to its own confirm
		// dialog.
		if (ad == null) {
			return false;
		}
		
		ad.setOnExitListener(new OnExitListener() {

			@Override
			public void onExit() {
				prompt.onExit();
			}

			@Override
			public void onCancel() {
				prompt.onCancel();
			}
			
		});
		
		ad.setOnVisibilityChangeListener(new OnVisibilityChangeListener() {

			@Override
			public void onVisibilityChange(BeadAd ad,
					int newVisibility) {
				// Any visibility other than VISIBLE counts as closed, and the manager's prompt
				// answers a close with its confirm dialog.
				if (newVisibility == View.VISIBLE) {
					prompt.onPromptShown();
				} else {
					prompt.onPromptClosed();
				}
			}
			
		});
		return ad.showAd(activity);
	}

}
