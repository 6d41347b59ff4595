package com.velvanor.android.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvanor.android.houseads.HouseAdDialog;
import com.velvanor.android.houseads.request.HouseAdRequest;
import com.velvanor.android.houseads.request.HouseAdType;

public class AppEvaluator {

	AppEvaluatorHost host;
	private AdUnitIdProvider messageProvider;
	private EvalDialogTexts evalTexts;
	
	private AppEvaluator() {
	}
	
	public AppEvaluator(AppEvaluatorHost host) {
		init(null,host);
	}
	
	public AppEvaluator(String adUnitId, AppEvaluatorHost host) {
		init(new AppEvaluator$1(this, adUnitId), host);
		
	}
	
	private void init(AdUnitIdProvider messageProvider, AppEvaluatorHost host) {
		this.messageProvider = messageProvider != null ? messageProvider : new AppEvaluator$3(this);
		this.host = host;
	}
	
	final Activity getActivity() {
		return host.getActivity();
	}
	
	public EvalDialogTexts getEvalTexts() {
		if( this.evalTexts == null )
			this.evalTexts = EvalDialogTexts.fromContext(getActivity());
		return this.evalTexts;
	}
	
	public void setEvalTexts(EvalDialogTexts evalTexts) {
		this.evalTexts = evalTexts;
	}
	
	public SharedPreferences getPrefs() {
		return getActivity().getSharedPreferences("appevaluation", 0);
	}
	
	private static final String KEY_DISABLED = "disabled";
	public boolean isDisabled() {
		return getPrefs().getBoolean(KEY_DISABLED, false);
	}
	
	public boolean setDisabled(boolean f) {
		return getPrefs().edit().putBoolean(KEY_DISABLED, f).commit();
	}
	

	private String getMessage() {
		return messageProvider.getAdUnitId();
	}
	
	PendingAd adRequest;

	public void showIfDue() {
		if( adRequest == null || (adRequest.isShown() && adRequest.isClosed()) ) {

			adRequest = null;

			// Unless disabled, the evaluation prompt is picked about half of the time; otherwise an ad is prepared.
			if( !isDisabled() && !(Math.random() < 0.5) ) {
				adRequest = buildPromptRequest();
			}
			else {
				
				String adUnitId = getMessage();
				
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
	
	public boolean showPending() {
		boolean shown = false;
		
		if( adRequest != null && adRequest.isReady() ) {
			adRequest.show();
			adRequest = null;
			shown = true;
		}
		
		return shown;
	}
	

	private PendingAd buildDialogRequest() {
		PendingAd req = null;

		HouseAdRequest ad = HouseAdRequest.newAdRequest(getActivity(), HouseAdType.Middleflip);
		if( ad == null ) {
			Log.d("Middleflip", "newAdRequest() returned null");
		}

		else {
			req = PendingAd.create();
			HouseAdDialog dialog = new HouseAdDialog(getActivity());
			dialog.setListener(new AppEvaluator$4(this,req));
			dialog.load(ad);
			req.setCancelAction(new AppEvaluator$5(this,dialog));
		}

		return req;
	}
	

	private PendingAd buildAdRequest(String adUnitId) {
		
		AdRequest req;
		req = new AdRequest.Builder().build();

		final InterstitialAd ad = new InterstitialAd(getActivity());
		
		ad.setAdUnitId(adUnitId);
		
		final PendingAd pending = PendingAd.create();
		
		ad.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				pending.setShowAction(new Runnable() {
					public void run() {
						ad.show();
					}
				});
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				if( adRequest == pending ) {
					adRequest = null;
					Log.d("Middleflip", "unable to retrieve GADMI:"+errorCode);
				}
			}

			public void onAdClosed() {
				super.onAdClosed();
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
		
		pending.setCancelAction(new Runnable() {
			public void run() {
			}
		});
		
		return pending;
	}

	

	private PendingAd buildPromptRequest() {
		
		PendingAd req;

		final EvalDialogTexts texts = getEvalTexts();

		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).
				setCancelable(false).
				setMessage(texts.message).
				setPositiveButton(texts.evalLabel, new AppEvaluator$8(this)).
				setNegativeButton(texts.neverLabel, new AppEvaluator$9(this)).
				setNeutralButton(texts.laterLabel, new AppEvaluator$10(this)).
				create();

		req = PendingAd.withShowAction( new AppEvaluator$2(this, dialog) );

		return req;
	}

	

}
