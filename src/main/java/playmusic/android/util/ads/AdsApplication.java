package playmusic.android.util.ads;

import android.app.Activity;

/**
 * The Application's ad services.
 */
public interface AdsApplication {
  boolean isAdvertisementEnabled();

  void prepareExitAd(Activity activity);

  /** Shows an exit ad; false when none could be shown. */
  boolean showExitAd(Activity activity);

  void releaseExitAd();

  boolean isInterstitialShown();

  void setInterstitialShown(boolean shown);
}
