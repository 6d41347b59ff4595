/*
 * Prepares one pending promotion at a time and holds it in adRequest until the caller displays it.
 * The promotion is a rating prompt, an AdMob interstitial or a house-ad dialog. The usual order is
 * showIfDue to build a request, then showPending to display it once it is ready; cancelRequest
 * drops it. The prompt's "Rate" and "Never" buttons store a flag in private preferences, and after
 * that only ads are prepared. Load and close callbacks from the ads update the shared adRequest
 * field and tell the host when an ad is dismissed.
 */
package com.velvanor.android.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvanor.android.houseads.HouseAdDialog;
import com.velvanor.android.houseads.request.HouseAdRequest;
import com.velvanor.android.houseads.request.HouseAdType;

public class AppEvaluator {

	/**
	 * Package-private so that the nested listeners can reach the host through outer.host.
	 */
	AppEvaluatorHost host;
	/**
	 * Never null after init: without a provider, NoAdUnitId is used, which yields no unit id.
	 */
	private AdUnitIdProvider adUnitIdProvider;
	/**
	 * Loaded from string resources on first use by getEvalTexts, unless set beforehand.
	 */
	private EvalDialogTexts evalTexts;
	
	private AppEvaluator() {
	}
	
	/**
	 * Without an ad unit id, the ad branch of showIfDue always falls back to the house-ad dialog.
	 */
	public AppEvaluator(AppEvaluatorHost host) {
		init(null,host);
	}
	
	/**
	 * A null or empty id behaves like the constructor without an id, because showIfDue tests the
	 * id with TextUtils.isEmpty.
	 */
	public AppEvaluator(String adUnitId, AppEvaluatorHost host) {
		init(new FixedAdUnitId(this, adUnitId), host);
		
	}
	
	private void init(AdUnitIdProvider adUnitIdProvider, AppEvaluatorHost host) {
		this.adUnitIdProvider = adUnitIdProvider != null ? adUnitIdProvider : new NoAdUnitId(this);
		this.host = host;
	}
	
	/**
	 * Every context access asks the host again, so the host must be set and must return a live
	 * activity whenever a method here runs.
	 */
	final Activity getActivity() {
		return host.getActivity();
	}
	
	public EvalDialogTexts getEvalTexts() {
		// Setting the texts to null makes the next call reload them from resources.
		if( this.evalTexts == null )
			this.evalTexts = EvalDialogTexts.fromContext(getActivity());
		return this.evalTexts;
	}
	
	public void setEvalTexts(EvalDialogTexts evalTexts) {
		this.evalTexts = evalTexts;
	}
	
	/**
	 * The "appevaluation" preferences file is private to the app and holds only the disabled flag
	 * in this class.
	 */
	public SharedPreferences getPrefs() {
		return getActivity().getSharedPreferences("appevaluation", Context.MODE_PRIVATE);
	}
	
	private static final String KEY_DISABLED = "disabled";
	public boolean isDisabled() {
		return getPrefs().getBoolean(KEY_DISABLED, false);
	}
	
	/**
	 * Uses commit, so the write is synchronous and the return value reports whether it was stored.
	 */
	public boolean setDisabled(boolean f) {
		return getPrefs().edit().putBoolean(KEY_DISABLED, f).commit();
	}
	

	private String getAdUnitId() {
		return adUnitIdProvider.getAdUnitId();
	}
	
	/**
	 * The single outstanding request, or null when there is none; load-failure callbacks clear it
	 * only while it still refers to their own request.
	 */
	PendingAd adRequest;

	public void showIfDue() {
		// A new request is built only when there is none, or when the current one has been shown
		// and closed. A request that is still loading, or shown but still open, is kept, so
		// repeated calls do not stack ads.
		if( adRequest == null || (adRequest.isShown() && adRequest.isClosed()) ) {

			// Cleared before branching, so if buildDialogRequest returns null no stale request
			// remains.
			adRequest = null;

			// Unless disabled, the evaluation prompt is picked about half of the time; otherwise an ad is prepared.
			if( !isDisabled() && !(Math.random() < 0.5) ) {
				adRequest = buildPromptRequest();
			}
			else {
				
				// Reached when the prompt is disabled or the random draw is below 0.5. For
				// example, a draw of 0.3 comes here, while 0.7 with the prompt enabled builds the
				// prompt.
				String adUnitId = getAdUnitId();
				
				if( TextUtils.isEmpty(adUnitId) ) {
					adRequest = buildDialogRequest();
				}
				
				else {
					adRequest= buildAdRequest(adUnitId);
				}
				
			}
			
		}
	}
	
	public void cancelRequest() {
		if( adRequest != null )
			adRequest.cancel();
		adRequest = null;
	}
	
	/**
	 * Clears the field after showing, so a second call returns false, and the next showIfDue
	 * builds a new request without waiting for this one to close.
	 */
	public boolean showPending() {
		boolean shown = false;
		
		if( adRequest != null && adRequest.isReady() ) {
			adRequest.show();
			adRequest = null;
			shown = true;
		}
		
		return shown;
	}
	

	/**
	 * Returns null when HouseAdRequest has no ad. adRequest then stays null, so the next showIfDue
	 * tries again.
	 */
	private PendingAd buildDialogRequest() {
		PendingAd req = null;

		HouseAdRequest ad = HouseAdRequest.newAdRequest(getActivity(), HouseAdType.Middleflip);
		if( ad == null ) {
			Log.d("Middleflip", "newAdRequest() returned null");
		}

		else {
			req = PendingAd.create();
			HouseAdDialog dialog = new HouseAdDialog(getActivity());
			// The listener is attached before load, so the load result reaches it and can make the
			// request showable.
			dialog.setListener(new HouseAdListener(this,req));
			dialog.load(ad);
			// Cancelling closes the house-ad dialog.
			req.setCancelAction(new DismissHouseAdAction(this,dialog));
		}

		return req;
	}
	

	private PendingAd buildAdRequest(String adUnitId) {
		
		AdRequest req;
		req = new AdRequest.Builder().build();

		// Final so that the listener and the show runnable can capture it.
		final InterstitialAd ad = new InterstitialAd(getActivity());
		
		ad.setAdUnitId(adUnitId);
		
		final PendingAd pending = PendingAd.create();
		
		ad.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				// The show action is attached only once the interstitial has loaded.
				pending.setShowAction(new Runnable() {
					public void run() {
						ad.show();
					}
				});
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The identity check keeps a failure from an older, replaced request from
				// discarding a newer one.
				if( adRequest == pending ) {
					adRequest = null;
					Log.d("Middleflip", "unable to retrieve GADMI:"+errorCode);
				}
			}

			public void onAdClosed() {
				super.onAdClosed();
				// Closing the ad and leaving the app both end it. The isClosed guard makes the
				// host hear onInterstitialDismissed only once if both fire.
				if( !pending.isClosed() )
					host.onInterstitialDismissed();
				pending.setClosed(true);
			}

			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				if( !pending.isClosed() )
					host.onInterstitialDismissed();
				pending.setClosed(true);
			}

			public void onAdOpened() {
				super.onAdOpened();
			}			
		});
		
		// Start loading the ad.
		ad.loadAd(req);
		
		// Cancelling an interstitial does nothing to the loading ad; cancelRequest only forgets
		// it.
		pending.setCancelAction(new Runnable() {
			public void run() {
			}
		});
		
		return pending;
	}

	

	private PendingAd buildPromptRequest() {
		
		PendingAd req;

		final EvalDialogTexts texts = getEvalTexts();

		// Not cancelable, so back and outside touches do not close it and the user must choose one
		// of the three buttons.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).
				setCancelable(false).
				setMessage(texts.message).
				setPositiveButton(texts.evalLabel, new RateButtonListener(this)).
				setNegativeButton(texts.neverLabel, new NeverButtonListener(this)).
				setNeutralButton(texts.laterLabel, new LaterButtonListener(this)).
				create();

		req = PendingAd.withShowAction( new ShowPromptAction(this, dialog) );

		return req;
	}

	

	/**
	 * Gives AppEvaluator the AdMob interstitial unit it was made with.
	 */
	private static class FixedAdUnitId implements AdUnitIdProvider {
		final AppEvaluator outer;
		private final String adUnitId;

		FixedAdUnitId(AppEvaluator outer, String adUnitId) {
			this.outer = outer;
			this.adUnitId = adUnitId;
		}

		@Override
		public String getAdUnitId() {
			return adUnitId;
		}
	}

	/**
	 * Shows the rating prompt.
	 */
	private static class ShowPromptAction implements Runnable {
		final AppEvaluator outer;
		private final AlertDialog dialog;

		ShowPromptAction(AppEvaluator outer, AlertDialog dialog) {
			this.outer = outer;
			this.dialog = dialog;
		}

		@Override
		public void run() {
			dialog.show();
		}
	}

	/**
	 * Used when AppEvaluator has no ad unit: no interstitial, so the house-ad dialog is used.
	 */
	private static class NoAdUnitId implements AdUnitIdProvider {
		final AppEvaluator outer;

		NoAdUnitId(AppEvaluator outer) {
			this.outer = outer;
		}

		@Override
		public String getAdUnitId() {
			return null;
		}
	}

	/**
	 * Follows the house-ad dialog of a pending request: ready when loaded, dropped when it fails, closed
	 * when the user closes it.
	 */
	private static class HouseAdListener implements HouseAdDialog.Listener {
		final AppEvaluator outer;
		private final PendingAd request;

		HouseAdListener(AppEvaluator outer, PendingAd request) {
			this.outer = outer;
			this.request = request;
		}

		@Override
		public void onLoaded(final HouseAdDialog dialog) {
			request.setShowAction(new Runnable() {
				@Override
				public void run() {
					dialog.show();
				}
			});
		}

		@Override
		public void onFailed(HouseAdDialog dialog) {
			// Same identity check as for the interstitial, so only the current request is dropped.
			if (outer.adRequest == request) {
				outer.adRequest = null;
			}
		}

		@Override
		public void onClosed(HouseAdDialog dialog) {
			// Unlike the interstitial listener, this tells the host on every close, without
			// checking isClosed first.
			request.setClosed(true);
			outer.host.onInterstitialDismissed();
		}
	}

	/**
	 * Cancels a pending house ad by closing its dialog.
	 */
	private static class DismissHouseAdAction implements Runnable {
		final AppEvaluator outer;
		private final HouseAdDialog dialog;

		DismissHouseAdAction(AppEvaluator outer, HouseAdDialog dialog) {
			this.outer = outer;
			this.dialog = dialog;
		}

		@Override
		public void run() {
			dialog.dismiss();
		}
	}

	/**
	 * "Rate": opens the app's store page and stops asking.
	 */
	private static class RateButtonListener implements DialogInterface.OnClickListener {
		final AppEvaluator outer;

		RateButtonListener(AppEvaluator outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The flag is stored before the store is opened, so asking stops even if no store app
			// can handle the intent.
			outer.setDisabled(true);
			// The market URI carries this app's own package name, so the store page opens for this
			// app.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + outer.getActivity().getPackageName()));
			try {
				outer.getActivity().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("AppEvaluator", "no store app", e);
			}
		}
	}

	/**
	 * "Never": stops asking.
	 */
	private static class NeverButtonListener implements DialogInterface.OnClickListener {
		final AppEvaluator outer;

		NeverButtonListener(AppEvaluator outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Unlike "Rate", this opens nothing and only stops future prompts.
			outer.setDisabled(true);
		}
	}

	/**
	 * "Later": closes the prompt; it may be asked again.
	 */
	private static class LaterButtonListener implements DialogInterface.OnClickListener {
		final AppEvaluator outer;

		LaterButtonListener(AppEvaluator outer) {
			this.outer = outer;
		}

		/**
		 * The dialog closes on its own and the flag is untouched, so a later showIfDue may pick
		 * the prompt again.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
}
