/*
 * Base activity that manages the ads shown on its screens. onCreate decides whether a middleflip
 * host exists and loads it, inflates and loads the preplay ad, and initializes InMobi. onStart
 * finds and loads the banner, and onResume reloads the middleflip once when the application flag
 * asks for it. onDestroy releases the middleflip, banner and preplay views. Ad unit ids come from
 * string resources, and an empty id switches that ad off. Other code gets the preplay view, or
 * asks for a reload, through the AdContainer methods.
 */
package playmusic.android.activity.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.mopub.mobileads.MoPubView;
import com.music.player.app.core.R;

import playmusic.android.app.PlayMusicApplication;
import playmusic.android.fragment.dialog.AdContainer;
import playmusic.android.util.ActivityAnalytics;
import playmusic.android.util.ActivityFlipHost;

/**
 * Common handling for AdView and Middleflip for Activities.
 *
 */
public class BaseAdActivity extends SherlockFragmentActivity implements AdContainer {

    private static final String TAG = BaseAdActivity.class.getSimpleName();

    /**
     * Null when the middleflip is not available for this activity, so every use checks for null
     * first.
     */
    protected ActivityFlipHost middleflip;
    /**
     * Looked up again on each onStart; null when the current layout has no admob_adview.
     */
    protected View bannerAdView;

    /**
     * Receives the activity's onStart and onStop calls.
     */
    protected ActivityAnalytics lifecycleHelper = new ActivityAnalytics(this);
    /**
     * Inflated with no parent; null when the preplay id is empty or after onDestroy.
     */
    protected View preplayAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final boolean isVideoPlayActivity = isVideoPlayActivity();

        // with the capability on, only the video play activity gets the middleflip;
        // with it off, every activity except the video play activity does
        boolean isMiddleflipAvailable = isVideoPlayActivity;
        if (!getResources().getBoolean(
                R.bool.capabilities__video_play_activity_ad)) {
            if (isVideoPlayActivity) {
                isMiddleflipAvailable = false;
            } else {
                isMiddleflipAvailable = true;
            }
        }

        if (isMiddleflipAvailable) {

            final boolean preferBead = getResources().getBoolean(
                    R.bool.prefer_bead_middleflip);
            middleflip = new ActivityFlipHost(this, preferBead);
            // Loaded right away on creation; onResume may load it again later.
            middleflip.load();
        }
        initPreplayAd();
        initNativeAd();
    }

    /**
     * True in the video player screen, whose middleflip follows capabilities__video_play_activity_ad.
     */
    protected boolean isVideoPlayActivity() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        lifecycleHelper.onStart();

        // Looking the banner up here rather than in onCreate lets a content view set after
        // super.onCreate be found.
        bannerAdView = findViewById(R.id.admob_adview);

        loadBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        PlayMusicApplication application = (PlayMusicApplication) getApplication();
        boolean shouldMiddleflipShow = application.shouldShowMiddleflip();
        Log.d(TAG, "onResume:shouldMiddleflipShow=" + shouldMiddleflipShow);

        // The application-wide flag gates the reload, and clearing it at once means one reload per
        // time the flag is set; a second onResume with no new flag does nothing.
        if (shouldMiddleflipShow && middleflip != null) {
            // The load runs one second after resume rather than immediately.
            middleflip.postDelayed(new Runnable() {

                @Override
                public void run() {
                    middleflip.load();
                }
            }, 1000);
            application.setShouldShowMiddleflip(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        lifecycleHelper.onStop();
    }

    @Override
    protected void onDestroy() {

        if (middleflip != null) {
            middleflip.destroy();
        }
        destroyBannerAd();
        destroyPreplayAd();

        // super.onDestroy runs last, after the ad views are released.
        super.onDestroy();
    }

    protected void loadBannerAd() {

        // show ad
        if (bannerAdView != null) {
            final String mediationId = getString(R.string.mediation_id);
            // An empty mediation id hides the banner with View.GONE and sends no request at all.
            if (TextUtils.isEmpty(mediationId)) {
                bannerAdView.setVisibility(View.GONE);
            } else if (bannerAdView instanceof AdView) {
                AdView adView = (AdView) bannerAdView;
                adView.loadAd(new AdRequest.Builder().build());
            } else if (bannerAdView instanceof MoPubView) {
                MoPubView moPubView = (MoPubView) bannerAdView;
                moPubView.setAdUnitId(mediationId);
                moPubView.loadAd();
            }
        }

    }

    protected void destroyBannerAd() {
        // close ad
        if (bannerAdView instanceof AdView) {
            AdView adView = (AdView) bannerAdView;
            Log.d(TAG, "Destroying AdView:" + adView);
            adView.destroy();
        } else if (bannerAdView instanceof MoPubView) {
            MoPubView moPubView = (MoPubView) bannerAdView;
            Log.d(TAG, "Destroying MoPubView:" + moPubView);
            moPubView.destroy();
        }

    }

    protected void initPreplayAd() {
        // An empty preplay id leaves preplayAdView null, so getPreplayAdView returns null.
        boolean enabled = !TextUtils.isEmpty(getString(R.string.preplay_mediation_id));
        if (!enabled) {
            return;
        }

        // Inflated without a parent so that the container showing it can attach it later.
        preplayAdView = getLayoutInflater().inflate(
                R.layout.element_video_play_dialog_ad, null, false);
        loadPreplayAd();
    }

    private void loadPreplayAd() {
        if (preplayAdView != null) {
            if (preplayAdView instanceof AdView) {
                AdRequest adRequest = new AdRequest.Builder().build();
                ((AdView) preplayAdView).loadAd(adRequest);
            } else if (preplayAdView instanceof MoPubView) {
                MoPubView moPubView = (MoPubView) preplayAdView;

                String adId = getString(R.string.preplay_mediation_id);
                // The id is read again on every load because reloadPreplayAd reaches this outside
                // initPreplayAd.
                if (!TextUtils.isEmpty(adId)) {
                    moPubView.setAdUnitId(adId);
                    moPubView.loadAd();
                }
            }
        }
    }

    protected void initNativeAd() {
        String nativeAdId = getString(R.string.video_list_native_ad_id);
        if (!TextUtils.isEmpty(nativeAdId)) {
            Log.d(TAG, "initializing InMobi:nativeAdId=" + nativeAdId);
            // Runs on every creation of such an activity, provided the native ad id is non-empty.
            InMobi.initialize(this, nativeAdId);
        }
    }

    protected void destroyPreplayAd() {

        if (preplayAdView instanceof AdView) {
            ((AdView) preplayAdView).destroy();
        } else if (preplayAdView instanceof MoPubView) {
            ((MoPubView) preplayAdView).destroy();
        }
        // Clearing the field makes later getPreplayAdView calls return null and reloadPreplayAd do
        // nothing, since loadPreplayAd skips a null view.
        preplayAdView = null;
    }

    @Override
    public View getPreplayAdView() {
        return preplayAdView;
    }

    @Override
    public void reloadPreplayAd() {
        // Reuses the same view; does nothing when no preplay view was created.
        loadPreplayAd();
    }

}
