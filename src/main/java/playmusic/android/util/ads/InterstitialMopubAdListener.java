/*
 * Takes MoPub's interstitial callbacks and keeps the controller's shared fields current. A loaded
 * ad moves from loadingAd to preparedAd, and a failed one is cleared from loadingAd and destroyed.
 * Each outcome reaches the splash listener: loaded, failed, or closed when dismissed. Shown and
 * clicked are only logged.
 */
package playmusic.android.util.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.velvanor.android.interstitial.InterstitialListener;

/**
 * Moves the MoPub splash interstitial from loading to prepared and reports to the splash.
 */
class InterstitialMopubAdListener implements MoPubInterstitial.InterstitialAdListener {

  final InterstitialAdController controller;

  private final InterstitialListener listener;

  InterstitialMopubAdListener(InterstitialAdController controller, InterstitialListener listener) {
    this.controller = controller;
    this.listener = listener;
  }

  @Override
  public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    controller.log("onInterstitialLoaded");
    // preparedAd is set before loadingAd is cleared and before the listener hears of it, so the ad
    // is ready when onLoaded runs.
    controller.preparedAd = interstitial;
    controller.loadingAd = null;
    listener.onLoaded();
  }

  @Override
  public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    controller.log("onInterstitialFailed:" + errorCode);
    controller.loadingAd = null;
    // Once loadingAd is cleared no field keeps the failed ad, so it is destroyed here.
    interstitial.destroy();
    listener.onFailed();
  }

  @Override
  public void onInterstitialShown(MoPubInterstitial interstitial) {
    controller.log("onInterstitialShown");
  }

  @Override
  public void onInterstitialClicked(MoPubInterstitial interstitial) {
    controller.log("onInterstitialClicked");
  }

  @Override
  public void onInterstitialDismissed(MoPubInterstitial interstitial) {
    controller.log("onInterstitialDismissed");
    listener.onClosed();
  }
}
