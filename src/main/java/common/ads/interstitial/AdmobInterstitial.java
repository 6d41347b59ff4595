/*
 * Implements BaseInterstitial with a Google Mobile Ads interstitial. prepare starts a load only
 * when no ad is pending. The loadingAd field holds the ad both while it loads and once it has
 * loaded, and present checks isLoaded before showing it. A failed load clears the field, so the
 * next prepare retries. Closing the ad or leaving the app calls dismiss with the listener given to
 * present.
 */
package common.ads.interstitial;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends BaseInterstitial {
    final static String TAG = AdmobInterstitial.class.getSimpleName();

    InterstitialAd loadingAd;

    @Override
    public void prepare() {
        // A pending or loaded ad blocks a new load, so repeated prepare calls do not stack
        // requests.
        if (loadingAd == null) {
            loadAd();
        }
    }

    private void loadAd() {
        // With an empty or null unit id nothing loads, and present keeps returning false.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.d(TAG, "adUnitId is empty");
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd ad = new InterstitialAd(getContext());

            ad.setAdUnitId(adUnitId);

            ad.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onAdLoaded");

                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d(TAG, "onFailedToReceiveAd " + i);
                    super.onAdFailedToLoad(i);

                    // Identity check, so a failure from a replaced ad does not clear a newer one.
                    if (ad == loadingAd) {
                        loadingAd = null;
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    dismiss(dismissListener);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    // Leaving the application is handled the same way as closing the ad.
                    dismiss(dismissListener);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

            });

            loadingAd = ad;

            ad.loadAd(adRequest);
        }
    }

    @Override
    protected boolean present(DismissListener listener) {
        if (loadingAd != null && loadingAd.isLoaded()) {
            InterstitialAd retryingAd = loadingAd;
            // Cleared before show, so the next prepare loads a fresh ad instead of reusing the
            // shown one.
            loadingAd = null;

            dismissListener = listener;
            retryingAd.show();
            return true;
        } else {
            // False while no ad exists or the ad is still loading.
            return false;
        }
    }

    /**
     * Nothing to release, because present already drops the shown ad from loadingAd.
     */
    @Override
    protected void onExit() {
    }
}
