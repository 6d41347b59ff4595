/*
 * Receives callbacks for one interstitial and shares the interstitialAd and pendingAction fields
 * of the ExitAdManager that created it. Once the ad closes or the user leaves the app, it shows
 * the exit confirm dialog for the stored action and then clears that action.
 */
package com.velvanor.android.exitad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class ExitAdListener extends AdListener {
	private final InterstitialAd ad;
	final ExitAdManager manager;

	ExitAdListener(ExitAdManager manager, InterstitialAd ad) {
		super();
		this.manager = manager;
		this.ad = ad;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		
		Log.d(manager.tag, "onAdLoaded");
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		
		Log.d(manager.tag, "onAdFailedToLoad " + errorCode);
		
		// The manager's slot is cleared only if it still holds this ad, so a newer ad is kept and
		// showAd can load again.
		if (ad == manager.interstitialAd) {
			manager.interstitialAd = null;
		}
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		
		
		if (manager.pendingAction != null)
			manager.exitWith(manager.pendingAction);
		// Clearing stops a later close or leave callback from prompting a second time.
		manager.pendingAction = null;
	}
	
	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		
		
		if (manager.pendingAction != null)
			manager.exitWith(manager.pendingAction);
		manager.pendingAction = null;
	}
	
	@Override
	public void onAdOpened() {
		super.onAdOpened();
		
		
	}
}
