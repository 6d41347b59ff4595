/*
 * Drives a splash interstitial through three MoPub slots plus an optional bead ad: prepare starts
 * a load into loadingAd, present shows preparedAd when set and falls back to the bead ad, and
 * cancelLoading or destroyAll release what is held. The slot fields are package-visible and the
 * listeners created in prepare receive this controller, so present shows a MoPub ad only once
 * preparedAd has been set.
 */
package playmusic.android.util.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.mobileads.MoPubInterstitial;
import com.velvanor.android.interstitial.Interstitial;
import com.velvanor.android.interstitial.InterstitialListener;

public class InterstitialAdController implements Interstitial {

  private static final String TAG = InterstitialAdController.class
      .getSimpleName();

  /**
   * Ad whose load is in progress; replaced by each prepare call.
   */
  MoPubInterstitial loadingAd;

  /**
   * Loaded ad waiting for present, which clears it whether or not the show succeeds.
   */
  MoPubInterstitial preparedAd;

  /**
   * Ad currently or last shown; destroyed by the next present that has a prepared ad, or by
   * destroyAll.
   */
  MoPubInterstitial showingAd;

  jp.norrilio.ad.BeadAd beadAd;

  private Activity activity;

  private String adUnitId;

  private String beadId;

  public InterstitialAdController(Activity activity, String adUnitId, String beadId) {
    this.activity = activity;
    this.adUnitId = adUnitId;
    this.beadId = beadId;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean prepare(InterstitialListener listener, Activity activity) {
    log("prepare");

    if (!TextUtils.isEmpty(beadId)) {
      log("initializing bead:beadId=" + beadId);
      // A bead ad is created only for a non-empty beadId and started before the MoPub load begins.
      beadAd = jp.norrilio.ad.BeadAd.createOptionalAd(beadId, 0);
      beadAd.setOnExitListener(new InterstitialBeadAdListener(this, listener));
      beadAd.startAds(activity);
    }

    MoPubInterstitial prepareAd = new MoPubInterstitial(
        activity, adUnitId);
    prepareAd.setInterstitialAdListener(new InterstitialMopubAdListener(this, listener));
    // Stored before load so cancelLoading can destroy it while loading runs.
    loadingAd = prepareAd;
    prepareAd.load();

    // Always returns true; load results arrive through the listener.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean present() {
    log("present " + preparedAd);
    boolean shown = false;

    if (preparedAd != null) {
      // The previously shown ad is destroyed before a new show, so at most one shown ad is kept.
      if (showingAd != null) {
        showingAd.destroy();
      }

      log("showing interstitial");
      shown = preparedAd.show();
      log("shown=" + shown);
      if (shown) {
        showingAd = preparedAd;
      } else {
        // An ad that failed to show is destroyed, not retried.
        preparedAd.destroy();
      }
      preparedAd = null;
    }

    // The bead ad is tried only when no MoPub ad was shown; if it also fails it is destroyed and
    // cleared, so a later present skips it.
    if (!shown && beadAd != null) {
      log("showing bead");
      shown = beadAd.showAd(activity);
      log("shown=" + shown);
      if (!shown) {
        beadAd.destroy();
        beadAd = null;
      }
    }

    return shown;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelLoading() {
    log("cancelLoading " + preparedAd);

    // preparedAd and showingAd stay in place; only the load in progress and the bead ad are
    // released.
    if (loadingAd != null) {
      loadingAd.destroy();
    }
    loadingAd = null;

    if (beadAd != null) {
      beadAd.destroy();
      beadAd = null;
    }
  }

  /**
   * Releases every held ad; the splash activity calls this from onDestroy.
   */
  public void destroyAll() {
    if (loadingAd != null) {
      log("destroying loadingAd");
      loadingAd.destroy();
      loadingAd = null;
    }

    if (preparedAd != null) {
      log("destroying preparedAd");
      preparedAd.destroy();
      preparedAd = null;
    }

    if (showingAd != null) {
      log("destroying showingAd");
      showingAd.destroy();
      showingAd = null;
    }

    if (beadAd != null) {
      beadAd.destroy();
      beadAd = null;
    }
  }

  final void log(String message) {
    Log.d(TAG, message);
  }
}
