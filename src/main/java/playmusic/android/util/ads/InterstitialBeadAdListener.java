/*
 * Hands both ways out of the bead ad, leaving it and cancelling it, to the splash's
 * InterstitialListener as onClosed, so the splash moves on in either case; the callbacks use only
 * the listener.
 */
package playmusic.android.util.ads;

import com.velvanor.android.interstitial.InterstitialListener;

import jp.norrilio.ad.OnExitListener;

/**
 * Ends the splash interstitial when the user leaves the bead ad.
 */
class InterstitialBeadAdListener implements OnExitListener {

  final InterstitialAdController controller;

  private final InterstitialListener listener;

  InterstitialBeadAdListener(InterstitialAdController controller, InterstitialListener listener) {
    this.controller = controller;
    this.listener = listener;
  }

  @Override
  public void onExit() {
    listener.onClosed();
  }

  @Override
  public void onCancel() {
    listener.onClosed();
  }
}
