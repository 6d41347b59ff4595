package com.velvanor.android.exitad;

import android.app.Activity;
import android.view.View;

import com.velvanor.android.promotion.bead.SingleAdProvider;
import jp.norrilio.ad.a_2;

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
		
		a_2 ad = adProvider.getAd();
		
		if (ad == null) {
			return false;
		}
		
		ad.b(new OnExitListener() {

			@Override
			public void onExit() {
				prompt.onExit();
			}

			@Override
			public void onCancel() {
				prompt.onCancel();
			}
			
		});
		
		ad.a(new OnVisibilityChangeListener() {

			@Override
			public void onVisibilityChange(a_2 view,
					int newVisibility) {
				if (newVisibility == View.VISIBLE) {
					prompt.onPromptShown();
				} else {
					prompt.onPromptClosed();
				}
			}
			
		});
		return ad.c(activity);
	}

}
