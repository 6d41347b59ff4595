package com.velvanor.android.exitad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvanor.app.ExitAdStrings;
import com.velvanor.android.promotion.bead.SingleAdProvider;

public class ExitAdManager {
	
	private static ExitAdManager instance = new ExitAdManager();
	final String tag = getClass().getSimpleName();
	
	private Activity activity;
	private String adUnitId;
	
	private AdPresenter listener;
	
	InterstitialAd interstitialAd;
	ExitCallback pendingAction;
	
	/**
	 * A class implementing Android style singleton pattern.
	 */
	private ExitAdManager() {}
	
	/**
	 * Return the singleton.
	 * 
	 * @return
	 */
	public static ExitAdManager getInstance() {
		return instance;
	}
	
	/**
	 * Configures the manager.
	 * 
	 * Use {@link #configure(Activity, String, AdPresenter)} if you have better control over
	 * ad displaying.
	 * @param activity Activity that can draw.
	 * @param adUnitId AdUnit id of your exit ad.
	 */
	public void configure(Activity activity, String adUnitId, SingleAdProvider adProvider) {
		configure(activity, adUnitId, new ExitAdAdapter(adProvider));
	}
	
	/**
	 * Configures the manager.
	 * 
	 * @param activity Activity that can draw.
	 * @param adUnitId AdUnit id of your exit ad.
	 * @param listener Presenter asked to show an exit prompt when no interstitial is ready.
	 */
	public void configure(Activity activity, String adUnitId, AdPresenter listener) {
		this.activity = activity;
		this.adUnitId = adUnitId;
		
		this.listener = listener;
	}
	
	/**
	 * Loads an interstitial ad if none is pending and notifies the
	 * configured {@link AdPresenter}.
	 */
	public void showAd() {
		if (interstitialAd == null) {
			loadAd();
		}
		if (listener != null) {
			listener.onResume(getActivity());
		}
	}
	
	final Activity getActivity() {
		return activity;
	}
	
	private void loadAd() {
		
		if (TextUtils.isEmpty(adUnitId)) {
			Log.d(tag, "adUnitId is empty");
			return;
		}
		
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		
		final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(adUnitId);
		
		
		interstitialAd.setAdListener(new ExitAdListener(this, interstitialAd));
		
        this.interstitialAd = interstitialAd;
		interstitialAd.loadAd(adRequest);
		
	}
	
	/**
	 * Requests the exit callback.
	 * <p>
	 * If a loaded interstitial ad is available, shows it and shows the
	 * exit confirm dialog when the ad is closed. Otherwise the configured
	 * {@link AdPresenter} is asked to show its prompt.
	 * <p>
	 * If neither can be shown, shows a basic confirm dialog instead.
	 * @param action Exit callback that will be called later.
	 */
	public void requestExit(ExitCallback action) {
		if (action == null) {
			// Default callback simply finishes the activity.
			action = new ExitCallback() {

				@Override
				public void exit() {
					getActivity().finish();
				}
			};
		}
		
		if (!showInterstitial(action) && !showExitPrompt(action)) {
			exitWith(action);
		}
	}

	
	
	private boolean showInterstitial(ExitCallback action) {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			final InterstitialAd interstitialAd = this.interstitialAd;
			this.interstitialAd = null;
			pendingAction = action;
			interstitialAd.show();
			return true;
		} else {
			return false;
		}
	}

	private boolean showExitPrompt(final ExitCallback action) {
		if (listener == null) {
			return false;
		}
		
		
		return listener.tryShow(getActivity(), new ExitPrompt() {

			@Override
			public void onCancel() {
				if (action instanceof CancellableExitCallback) {
					((CancellableExitCallback) action).onCancel();
				}
			}

			@Override
			public void onPromptClosed() {
				exitWith(action);
			}

			@Override
			public void onExit() {
				action.exit();
			}

			@Override
			public void onPromptShown() {
				 // Do nothing
			}		
		});
		
	}
	
	final void exitWith(final ExitCallback action) {
		showExitDialog(action);
	}

	private void showExitDialog(final ExitCallback action) {

		new AlertDialog.Builder(getActivity())
				.setMessage(ExitAdStrings.exitad_confirm_message)
				.setCancelable(false)
				.setPositiveButton(ExitAdStrings.exitad_button_exit, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						action.exit();
					}
				})
				.setNegativeButton(ExitAdStrings.exitad_button_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (action instanceof CancellableExitCallback) {
							((CancellableExitCallback) action).onCancel();
						}
					}
				}).show();

	}
}
