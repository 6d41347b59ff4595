/*
 * Application base that, in onCreate, configures flip ad intervals, the home icon ad switch, an
 * optional local proxy server, the video source handlers and the analytics adapters, in that
 * order. Afterwards activities call into it for the proxy address, a downloader, analytics, exit
 * ads, push registration and credential checks. Exit ads are prepared by loadAds and shown on the
 * back key, with the bead exit ad tried before the interstitial when prefer_bead_exit is set, and
 * the activity finishes at once when no ad is shown.
 */
package playmusic.android.util.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.app.resources.BoolRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.velvanor.android.promotion.ads.AdManager;
import com.velvanor.android.flip.FlipConfig;
import com.velvanor.android.flip.provider.FlipConfigProvider;
import com.velvanor.android.flip.provider.FlipType;
import com.velvanor.android.homeiconad.sgapi.SGHomeIconAdView;
import com.velvanor.android.proxy.DownloadSession;
import com.velvanor.android.proxy.ProxyRequestBuilder;
import com.velvanor.android.proxy.ProxyServer;
import com.velvanor.android.proxy.model.ProxyConfig;
import com.velvanor.android.proxy.model.ProxyEndpoint;
import com.velvanor.android.proxy.server.ProxyServerFactory;
import com.velvanor.core.config.GlobalConfig;

import common.ads.interstitial.BaseInterstitial;
import common.analytics.AnalyticsAdapter;
import common.analytics.AnalyticsConfig;
import common.analytics.CompositeAnalyticsAdapter;
import common.analytics.flurry.FlurryAnalyticsAdapter;
import common.analytics.tagmanager.TagManagerAnalyticsAdapter;
import common.push.PushRegistrar;
import playmusic.android.app.FragmentInfo;
import playmusic.android.app.PlayMusicApplication;
import playmusic.android.fragment.DashboardFragment;
import playmusic.android.fragment.TopFragment;
import playmusic.android.fragment.dialog.ErrorDialogFragment;
import playmusic.android.nicovideo.DailymotionSource;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.NicoNicoSource;
import playmusic.android.nicovideo.YoutubeSource;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.ConfigUtil;
import playmusic.android.util.LoginCredentials;

/**
 * Base {@link Application} that sets up ads, the local proxy, video sources
 * and analytics.
 */
public abstract class AdsBaseApplication extends Application implements
    PlayMusicApplication, AdsApplication {

  /**
   * Log tag also used by AdCredentialsProvider.
   */
  static final String TAG = AdsBaseApplication.class.getSimpleName();

  private boolean ready;

  private boolean interstitialShown;

  private ProxyServer proxyServer;

  private ProxyConfig proxyConfig;

  private AnalyticsAdapter analyticsAdapter;

  private AnalyticsAdapter secondaryAnalytics;

  private AnalyticsAdapter analyticsTracker;

  private BaseInterstitial exitAd;

  private jp.norrilio.ad.BeadAd beadExit = null;

  /**
   * Loopback host the proxy server binds to and that getProxyUri puts into its address.
   */
  private String proxyHost = "127.0.0.1";

  private ContextHelper contextHelper = new ContextHelper();

  private boolean shouldShowMiddleflip;

  /**
   * One session for the whole application lifetime, returned by getDownloadSession.
   */
  private final DownloadSession downloadSession = new DownloadSession();

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreate() {
    super.onCreate();
    configureFlipSettings();
    configureAdvertisement();

    setupProxy();
    registerDataProviders();
    setupAnalytics();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isAdvertisementEnabled() {
    // Always true here, so configureAdvertisement leaves home icon ads on unless a subclass
    // overrides this.
    return true;
  }

  protected void configureFlipSettings() {
    // Reads the static flag of the SGApplication subclass, so it must be set before onCreate runs
    // to take effect.
    if (SGApplication.adsEnabled) {
      GlobalConfig.setMode(1);

      // for backflip
      final FlipConfigProvider provider = FlipConfigProvider.getInstance();

      FlipConfig defaultConfig = provider
          .get(FlipType.Backflip);
      // Backflip gets a copy of the Middleflip config with only the interval taken from the
      // existing Backflip config; copying through the constructor leaves the Middleflip entry
      // unchanged.
      FlipConfig config = new FlipConfig(provider.get(FlipType.Middleflip));
      config.interval = defaultConfig.interval;
      provider.put(FlipType.Backflip, config);
    }
  }

  protected void setupProxy() {
    if (getResources().getBoolean(BoolRes.capabilities__proxy)) {
      proxyConfig = new ProxyConfig();
      proxyConfig.enabled = true;
      // Port 0 is passed on creation, and the actual port is read later through getPort.
      proxyServer = ProxyServerFactory.getInstance().createServer(proxyHost, 0, proxyConfig);
      proxyServer.start();
    }
  }

  protected void registerDataProviders() {
    HandlerRegistry.getInstance().register(new YoutubeSource());
    HandlerRegistry.getInstance().register(new DailymotionSource());
    // The Nico source gets its credentials through AdCredentialsProvider, which reads them from
    // AccountStorage on each request.
    HandlerRegistry.getInstance().register(new NicoNicoSource(new AdCredentialsProvider(this), true));
  }

  protected void configureAdvertisement() {
    if (!isAdvertisementEnabled()) {
      SGHomeIconAdView.setAdvertisementEnabled(false);
    }
  }

  protected void setupAnalytics() {
    Context context = getApplicationContext();
    AnalyticsConfig flurryConfig = new AnalyticsConfig();
    flurryConfig.apiKey = getString(StringRes.flurry_api_key);
    // Flurry is set up only when its API key resource is non-empty, while the tag manager adapter
    // is always created.
    if (!TextUtils.isEmpty(flurryConfig.apiKey)) {
      analyticsAdapter = new FlurryAnalyticsAdapter(context);
      analyticsAdapter.applyConfig(flurryConfig);
    } else {
      Log.d(TAG, "setupAnalyticsAdapter: flurry_api_key is empty");
    }

    AnalyticsConfig secondaryConfig = new AnalyticsConfig();
    secondaryAnalytics = new TagManagerAnalyticsAdapter(context);
    secondaryAnalytics.applyConfig(secondaryConfig);

    // The composite forwards to whichever adapters exist; without a Flurry key it holds only the
    // tag manager adapter.
    analyticsTracker = new CompositeAnalyticsAdapter();
    if (analyticsAdapter != null) {
      ((CompositeAnalyticsAdapter) analyticsTracker)
          .addAdapter(analyticsAdapter);
    }
    if (secondaryAnalytics != null) {
      ((CompositeAnalyticsAdapter) analyticsTracker)
          .addAdapter(secondaryAnalytics);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attachContext(Context context) {
    this.contextHelper.attach(context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void detachContext(Context context) {
    this.contextHelper.detach(context);
  }

  public boolean openUrl(Context context, String url) {
    Uri uri = Uri.parse(url);
    return openUri(context, uri);
  }

  /**
   * Returns false instead of throwing when no activity handles the VIEW intent, so callers can
   * react themselves.
   */
  public boolean openUri(Context context, Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // The BROWSABLE category limits matching to activities that accept links opened from a
    // browser.
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    boolean activityNotFound = false;
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      activityNotFound = true;
    }
    return !activityNotFound;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public FragmentInfo getDashboardFragmentInfo() {
    Bundle args = new Bundle();
    FragmentInfo dashboard;
    // With the top-fragment flag on, the bundle stays empty; otherwise it carries the useFragment,
    // setTitle and layout values for DashboardFragment.
    if (getResources().getBoolean(BoolRes.capabilities__use_top_fragment)) {
      dashboard = new FragmentInfo(TopFragment.class, args);
    } else {
      args.putBoolean("useFragment", true);
      args.putBoolean("setTitle", true);
      args.putInt("layout", LayoutRes.fragment_dashboard2);
      dashboard = new FragmentInfo(DashboardFragment.class, args);
    }
    return dashboard;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void registerPush() {
    PushRegistrar.register(getApplicationContext(),
        getString(StringRes.app_code), getString(StringRes.sender_id));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void checkCredentials(FragmentActivity activity) {
    // The error dialog appears only when login is required and the stored user id or password is
    // missing or empty; a stored session alone is not enough.
    if (ConfigUtil.isLoginRequired(activity)) {
      LoginCredentials credentials = AccountStorage.loadCredentials(activity);
      if (credentials == null
          || TextUtils.isEmpty(credentials.userId) || TextUtils.isEmpty(credentials.password)) {
        ErrorDialogFragment.newInstance()
            .show(activity.getSupportFragmentManager(), "dialog");
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void releaseExitAd() {
    // Releases the bead exit ad only; called from onDashboardDestroy.
    if (beadExit != null) {
      beadExit.destroy();
    }
  }

  /**
   * Prepares the exit advertisements.
   */
  @Override
  public void prepareExitAd(Activity activity) {
    // Each exit ad is created only when its id resource is non-empty, so afterwards either, both
    // or neither may exist.
    String exitUnitId = getString(StringRes.admob_interstitial_unit_id_exit);
    if (!TextUtils.isEmpty(exitUnitId)) {
      exitAd = BaseInterstitial.newInstance();
      exitAd.init(activity, exitUnitId,
          AdManager.getInstance());
      exitAd.load();
    }

    String adId = getString(StringRes.bead_exit_id);
    if (!TextUtils.isEmpty(adId)) {
      beadExit = jp.norrilio.ad.BeadAd.createExitAd(adId);
      beadExit.startAds(activity);
    }
  }

  /**
   * Shows the bead exit ad when preferred; otherwise, or when it is not shown,
   * falls back to the interstitial exit ad, which finishes the activity when it is closed.
   */
  @Override
  public boolean showExitAd(final Activity activity) {
    // For example, with the flag set and the bead ad shown, this returns true without touching
    // exitAd; with the flag off or the bead show failing, the interstitial is tried.
    if (getResources().getBoolean(BoolRes.prefer_bead_exit) && beadExit != null) {
      if (beadExit.showAd(activity)) return true;
    }

    if (exitAd != null) {
      // The activity finishes in the dismiss listener, so it stays open while the interstitial is
      // on screen; the result reports whether show succeeded.
      return exitAd.show(new BaseInterstitial.DismissListener() {
        @Override
        public void onDismiss() {
          activity.finish();
        }
      });
    }
    return false;
  }

  @Override
  public ProxyServer getProxyServer() {
    return proxyServer;
  }

  public Uri getProxyUri() {
    int port = proxyServer == null ? 0 : proxyServer.getPort();
    if (port <= 0) {
      return null;
    }
    return Uri.parse("http://" + proxyHost + ":" + port + "/");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ProxyEndpoint getProxyEndpoint() {
    Uri proxyUri = getProxyUri();
    return proxyUri == null
        ? null : new ProxyEndpoint(proxyUri);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isInterstitialShown() {
    return interstitialShown;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setInterstitialShown(boolean shown) {
    this.interstitialShown = shown;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AnalyticsAdapter getAnalyticsAdapter() {
    return analyticsTracker;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DownloadSession getDownloadSession() {
    return downloadSession;
  }

  /**
   * {@inheritDoc} Without the proxy server the built URL is the source itself.
   */
  @Override
  public ProxyRequestBuilder getDownloader() {
    // Null is passed when there is no server, and also when the server has no positive port yet,
    // because getProxyUri returns null then.
    return new ProxyRequestBuilder(proxyServer == null ? null : getProxyUri());
  }

  @Override
  public boolean shouldShowMiddleflip() {
    return shouldShowMiddleflip;
  }

  @Override
  public void setShouldShowMiddleflip(boolean show) {
    this.shouldShowMiddleflip = show;
  }

  @Override
  public void requestMiddleflip(boolean show) {
    // Only records the flag, which shouldShowMiddleflip reads back.
    setShouldShowMiddleflip(show);
  }

  @Override
  public void onDashboardCreate() {
    registerPush();
  }

  @Override
  public void onDashboardDestroy() {
    releaseExitAd();
  }

  /**
   * {@inheritDoc} The ad SDKs need no set-up before loading.
   */
  @Override
  public void initAds(Context context) {
  }

  @Override
  public void loadAds(Context context) {
    // The context must be an Activity, since it is cast for prepareExitAd.
    prepareExitAd((Activity) context);
  }

  @Override
  public void attachActivity(Activity activity) {
    attachContext(activity);
  }

  @Override
  public void attachDashboard(Activity dashboard) {
    // The dashboard must be a FragmentActivity, since checkCredentials needs its support fragment
    // manager.
    checkCredentials((FragmentActivity) dashboard);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onBackKey(Activity activity) {
    // When no exit ad is shown the activity finishes now; after a shown interstitial it finishes
    // on dismissal, and after a shown bead ad this method does not finish it.
    if (!showExitAd(activity)) {
      activity.finish();
    }
  }

}
