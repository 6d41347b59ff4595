/*
 * Splash screen that logs a boot event on each start, picks the dashboard activity class from a
 * resource flag and supplies a single InterstitialAdController for the splash ad. onStart reads
 * the first-boot flag into a field before clearing it in storage, so both the boot event and the
 * later interstitial event use the value read at that start. The controller is created lazily once
 * per activity, and all its ads are destroyed in onDestroy.
 */
package playmusic.android.util.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.app.resources.BoolRes;
import com.app.resources.StringRes;
import com.velvanor.android.interstitial.Interstitial;
import com.velvanor.android.interstitial.PresentScreenListener;

import common.analytics.AnalyticsAdapter;
import common.analytics.AnalyticsEvent;
import playmusic.android.activity.DashboardActivity;
import playmusic.android.activity.DashboardTabActivity;
import playmusic.android.activity.ads.BaseSplashActivity;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.ActivityAnalytics;

public class SGSplashActivity extends BaseSplashActivity implements PresentScreenListener {

  private static final String TAG = SGSplashActivity.class.getSimpleName();

  private ActivityAnalytics analyticsHelper;

  private boolean firstTimeBoot;

  private InterstitialAdController interstitial;

  public SGSplashActivity() {
    // Built in the constructor so it exists before any lifecycle callback.
    analyticsHelper = new ActivityAnalytics(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void onStart() {
    Log.d(TAG, "onStart");
    super.onStart();
    analyticsHelper.onStart();

    // Registered on each start so onPresentScreen is called when the splash interstitial is
    // presented.
    setPresentScreenListener(this);

    Context appContext = getApplicationContext();
    // Kept in a field because onPresentScreen also reads it after the stored flag has been cleared
    // below.
    firstTimeBoot = AccountStorage.isFirstBoot(appContext);

    AnalyticsAdapter adapter = analyticsHelper.getAnalyticsAdapter();
    if (adapter != null) {
      AnalyticsEvent event = new AnalyticsEvent();

      // A return from the home icon takes priority: a first boot opened through such a link logs
      // ReturnedFromGRC, not FirstTimeBoot.
      if (isReturnedFromHomeIcon()) {
        event.id = "ReturnedFromGRC";
      } else {
        event.id = firstTimeBoot ? "FirstTimeBoot" : "NormallyBoot";
      }

      adapter.logEvent(event);
    }

    // Cleared after the event is logged, so a later onStart reads false and logs NormallyBoot.
    if (firstTimeBoot) {
      AccountStorage.setFirstBoot(appContext, false);
    }

  }

  private boolean isReturnedFromHomeIcon() {
    boolean returnedFromHomeIcon = false;
    Intent intent = getIntent();
    if (intent != null) {
      Uri data = intent.getData();
      if (data != null) {
        // Matches a data URI whose scheme equals the package name and whose host is homeiconret;
        // any other or missing data gives false.
        if (getPackageName().equals(data.getScheme())
            && "homeiconret".equals(data.getHost())) {
          returnedFromHomeIcon = true;
        }
      }
    }
    return returnedFromHomeIcon;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onStop() {
    super.onStop();
    analyticsHelper.onStop();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onDestroy() {
    // Null when createInterstitial was never called.
    if (interstitial != null) {
      Log.d(TAG, "onDestroy:Destroying interstitial");
      interstitial.destroyAll();
    }
    super.onDestroy();
  }

  @Override
  protected Class<? extends Activity> getDashboardActivityClass() {
    return getResources().getBoolean(BoolRes.capabilities__show_tabs_in_dashboard)
        ? DashboardTabActivity.class : DashboardActivity.class;
  }

  @Override
  protected String getHomeIconAppId() {
    return getString(StringRes.homeicon_app_id);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Interstitial createInterstitial(String adUnitId) {
    // Only the first adUnitId is used; later calls return the existing controller even for another
    // id.
    if (interstitial == null) {
      String beadSid;
        beadSid = getString(StringRes.bead_sid_splash);
      interstitial = new InterstitialAdController(this, adUnitId, beadSid);
    }
    return interstitial;
  }

  @Override
  public void onPresentScreen() {
    Log.d(TAG, "onPresentScreen");
    AnalyticsAdapter adapter = analyticsHelper.getAnalyticsAdapter();
    if (adapter != null) {
      AnalyticsEvent event = new AnalyticsEvent();
      // Uses the firstTimeBoot value read in onStart.
      event.id = firstTimeBoot ? "FirstSplashInterstitial" : "SplashInterstitial";
      adapter.logEvent(event);
    }
  }
}
