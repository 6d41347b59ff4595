/*
 * Controls one ad placement from setup to teardown. Factory methods set a display mode or banner
 * format, an orientation mode and usually a Downloader. startAds then builds an AdController for the
 * placement, registers the receivers and starts loading. showAd picks a show routine by display
 * mode; each counts calls per placement in CounterStore and, once the count reaches
 * impressionLimit, builds a dialog from cached data and image files, shows it and posts an
 * impression. The adShowing and dialogOpen flags block further shows until a listener callback
 * clears them, banners alternate between two cached slots A and B, and destroy or
 * destroyWithContext unregister the receivers and drop the controller.
 */
package jp.norrilio.ad;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import info.daudinpop.ube.android.R;
import jp.daltarix.Downloader;
import jp.daltarix.ImageStore;
import jp.b.a.layout.BannerCellLayout;
import jp.b.a.layout.BannerLayoutBuilder;
import jp.b.a.layout.BannerListener;
import jp.b.a.layout.BannerView;
import jp.b.a.layout.BeadDialog;
import jp.b.a.layout.BeadListener;
import jp.b.a.layout.ButtonLayout;
import jp.b.a.layout.QuitLayout;
import jp.b.a.layout.RectLayout;
import jp.b.a.layout.TallLayout;

/**
 * Most paths dereference adController, including showAd, the posting and dialog code, goHome and
 * the listener callbacks, so startAds must run first and destroy must run last.
 */
public final class BeadAd extends Application {
    
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Bead", adController.getState().toString());
    }
    
    private static final String SERVICE_MESSAGE_KEY = "com.nocturnaldev.MESSAGE_FROM_SERVICE_KEY";
    static final int FLAG_ONE = 1;
    /**
     * Every status notification goes out as a local broadcast with this action; the notification
     * name travels in EXTRA_MESSAGE rather than as the action itself.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "jp.beyond.MESSAGE_RECEIVED_ACTION";
    public static final String EXTRA_MESSAGE = "jp.beyond.MESSAGE_EXTRA";
    /**
     * Static, so one flag is shared by every controller in the process: while any of them shows an
     * ad, showAd on all of them returns false. The dismiss and button callbacks and goHome clear
     * it.
     */
    static boolean adShowing = false;

    public Context getContext() {
        return context;
    }

    /**
     * The action argument becomes the EXTRA_MESSAGE value, not the intent action, and
     * LocalBroadcastManager delivers it only to receivers in this process, such as statusReceiver.
     */
    private void sendMessageBroadcast(Context contex, String action) {
        Log.d("Bead sender", "Broadcasting message");
        Intent intent = new Intent();
        intent.setAction(ACTION_MESSAGE_RECEIVED);
        intent.putExtra(EXTRA_MESSAGE, action);
        LocalBroadcastManager.getInstance(contex).sendBroadcast(intent);
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayType() {
        return displayType;
    }

    /**
     * Kept as text, "10" until set; loadBannerView parses it with Integer.parseInt, so it must hold
     * a decimal integer such as "10" or that call throws NumberFormatException.
     */
    public void setIntervalSeconds(String intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    public String getIntervalSeconds() {
        return intervalSeconds;
    }
    
    AdOrientation getOrientationMode() {
        return orientationMode;
    }

    public static final String TAG = BeadAd.class.getSimpleName();

    protected boolean enabled;
    
    /**
     * Created once per instance in registerReceivers and enabled there; it compares sensor
     * rotation against screenOrientation and rewrites preferredOrientation on each callback.
     */
    private OrientationEventListener orientationListener = null;
    ScreenOrientation screenOrientation = ScreenOrientation.Portrait;
    ScreenOrientation preferredOrientation = ScreenOrientation.Portrait;

    /**
     * previousActivity is the activity that last entered a show routine; the default dialog
     * listener finishes it when its left button is pressed.
     */
    public Activity hostActivity = null;
    public Activity previousActivity = null;
    /**
     * dialog is the most recently built dialog; the listeners, the orientation listener and
     * destroy all act on this one reference.
     */
    boolean dialogOpen = false;
    Dialog dialog = null;

    private View bannerView = null;
    private AdFormat adType = AdFormat.Banner;
    AdDisplayMode displayMode = AdDisplayMode.Optional;
    private FrameLayout frameLayout = null;

    private String placementId = "";
    private AdOrientation orientationMode = AdOrientation.Auto;
    private boolean registered = false;

    /**
     * Used by the display-mode factories; adType is cleared, so startAds takes its display-mode
     * branch for these controllers.
     */
    private BeadAd(final String placementId, final AdDisplayMode displayMode) {
        this.adType = null;
        this.displayMode = displayMode;
        this.placementId = placementId;
    }

    /**
     * Used by createBannerAd; displayMode keeps its Optional default here.
     */
    public BeadAd(String placementId, AdFormat adType) {
        this.adType = adType;
        this.placementId = placementId;
    }

    /**
     * Created by startAds, set to null by destroy and destroyWithContext; its AdState drives which
     * cached files buildDialog reads.
     */
    AdController adController = null;
    /**
     * impressionCount mirrors the per-placement counter persisted in CounterStore; impressionLimit
     * is the number of show calls needed before a dialog appears, and values of zero or below are
     * raised to 1 before use.
     */
    private int impressionCount = 0;
    private int impressionLimit = 1;

    /**
     * Only stored; on a click the dialog and banner listeners open the ad's URL and notify
     * clickListener via notifyClick. secondaryClickListener is only stored too.
     */
    View.OnClickListener primaryClickListener = null;
    private View.OnClickListener clickListener = null;
    private View.OnClickListener secondaryClickListener = null;
    /**
     * Filled by buildDialog from the _TEMP files when the state is Received; postImpression reads
     * the impression id from pendingAdData.
     */
    private AdData pendingAdData = null;
    private String pendingCacheKey = null;
    private RelativeLayout bannerLayout = null;

    private String clickUrl;
    String imageUrl;
    private String linkUrl;
    private String trackingUrl;
    String displayType;
    String intervalSeconds = "10";

    /**
     * Registered at most once by startAds and passed this controller; destroy unregisters it from
     * the context that startAds stored.
     */
    private BroadcastReceiver networkReceiver = null;
    private Context context = null;
    Downloader adRequester = null;
    /**
     * Two banner slots: bannerDataA/B, bitmapA/B and cacheKeyA/B are filled together from the
     * cache, and showingA says which slot is displayed next.
     */
    private BannerView bannerA = null;
    private BannerView bannerB = null;
    private Bitmap bitmapA = null;
    private Bitmap bitmapB = null;
    private String cacheKeyA = null;
    private String cacheKeyB = null;
    private AdData bannerDataA = null;
    private AdData bannerDataB = null;
    /**
     * Stays 0 until loadBannerView assigns a value from 32 to 127.
     */
    int randomOffset = 0;
    private android.graphics.Bitmap bitmap = null;
    private AdData adData = null;
    private String cacheKey = null;
    private boolean showingA = true;

    
    public static BeadAd createExitAd(String placementId) {
        return createExitAdWithOrientation(placementId, AdOrientation.Auto);
    }

    /**
     * impressionLimit stays 1 here, and the counter is reset after each show, so every showAd call
     * that reaches showExitAd tries to show the dialog: the count goes 0 to 1 and 1 >= 1.
     */
    public static BeadAd createExitAdWithOrientation(String placementId, AdOrientation orientationMode) {
	        final BeadAd controller = new BeadAd(placementId, AdDisplayMode.Exit);
	        controller.orientationMode = orientationMode;
	        controller.adRequester = new Downloader();
	        return controller;
	}

    /**
     * impressionsUntilAdDisplayed becomes impressionLimit; with 3, the first two showAd calls only
     * raise the stored count to 1 and 2, and the third shows the dialog and resets it to 0.
     */
    public static BeadAd createOptionalAd(String placementId, int impressionsUntilAdDisplayed) {
        return createOptionalAdWithOrientation(placementId, impressionsUntilAdDisplayed, AdOrientation.Auto);
    }

    public static BeadAd createOptionalAdWithOrientation(String placementId, int impressionsUntilAdDisplayed, AdOrientation orientationMode) {
        final BeadAd controller = new BeadAd(placementId, AdDisplayMode.Optional);
        controller.impressionLimit = impressionsUntilAdDisplayed;
        controller.orientationMode = orientationMode;
        controller.adRequester = new Downloader();
        return controller;
    }

    /**
     * Unlike the other factories this leaves adRequester null; in the shown code only the banner
     * path reads adRequester.
     */
    public static BeadAd createIcon2Ad(String placementId, AdOrientation orientationMode) {
        final BeadAd controller = new BeadAd(placementId, AdDisplayMode.Icon2);
        controller.orientationMode = orientationMode;
        return controller;
    }

    public static BeadAd createIcon2AdDefault(String placementId) {
        return createIcon2Ad(placementId, AdOrientation.Auto);
    }

    public static BeadAd createIconAd(String placementId, AdOrientation orientationMode) {
        final BeadAd controller = new BeadAd(placementId, AdDisplayMode.Icon);
        controller.orientationMode = orientationMode;
        controller.adRequester = new Downloader();
        return controller;
    }

    public static BeadAd createIconAdDefault(String placementId) {
	    return createIconAd(placementId, AdOrientation.Auto);
	}

    public static BeadAd createIconTextAd(String placementId, final AdOrientation orientationMode) {
        final BeadAd controller = new BeadAd(placementId, AdDisplayMode.IconText);
        controller.orientationMode = orientationMode;
        controller.adRequester = new Downloader();
        return controller;
    }

    public static BeadAd createIconTextAdDefault(String placementId) {
	    return createIconTextAd(placementId, AdOrientation.Auto);
	}

    /**
     * Uses the public constructor, so adType is the given banner format and displayMode stays
     * Optional.
     */
    public static BeadAd createBannerAd(String placementId, final AdOrientation orientationMode) {
        final BeadAd controller = new BeadAd(placementId, AdFormat.Banner);
        controller.orientationMode = orientationMode;
        controller.adRequester = new Downloader();
        return controller;
    }

    public static BeadAd createBannerAdDefault(String placementId) {
	    return createBannerAd(placementId, AdOrientation.Auto);
	}
    
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra(EXTRA_MESSAGE);
            Log.d("bead", "Got message: " + message);
        }
    };
    /**
     * Notification names carried in EXTRA_MESSAGE; statusReceiver matches them case-insensitively
     * and only logs them.
     */
    private String willShowAction = "BeadWillShowNotification";
    private String didShowAction = "BeadDidShowNotification";
    private String willDismissAction = "BeadWillDismissNotification";
    private String didDismissAction = "BeadDidDismissNotification";
    private String backKeyAction = "BeadBackKeyClickedNotification";
    private String cancelAction = "BeadCancelButtonClickedNotification";
    
    /**
     * Static, so a single receiver serves every controller; it is registered once and becomes
     * eligible again only after destroy sets it back to null.
     */
    static BroadcastReceiver statusReceiver = null;
    
    /**
     * The two branches differ only in the last AdController argument: the format for banners, the
     * display mode otherwise. Calling startAds again replaces adController but registers no second
     * network receiver because of the null checks. The receivers are registered before load, which
     * starts the download whose AdState showAd and buildDialog later check.
     */
    public void startAds(Activity activity) {
        // Kept for getContext and registerScreenReceiver; destroy unregisters networkReceiver from
        // it, so it must be the same activity that registered it.
        this.context = activity;
        
	  	if(adType == AdFormat.Banner) {	  		
	  		adController = new AdController(activity, placementId, orientationMode, adType);
	  		
	  	      if (networkReceiver == null) {
	  	          IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	  	          networkReceiver = new NetworkReceiver(this);
	  	          activity.registerReceiver(networkReceiver, filter);
	  	          Log.i("Bead", "network status receiver start");
	  	      }
	  	}
	  	
	  	else
	  	{
	  		adController = new AdController(activity, placementId, orientationMode, displayMode);
            if (networkReceiver == null) {
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                networkReceiver = new NetworkReceiver(this);
                activity.registerReceiver(networkReceiver, filter);
                Log.i("Bead", "network status receiver start");
            }
	  	}

	  	registerReceivers(activity);
	  	adController.load();
        
    }
    
    /**
     * Copies ad fields into the string properties: extra data into intervalSeconds, campaign id
     * into trackingUrl, tracking URL into linkUrl, media type into imageUrl, landing URL into
     * displayType and category into clickUrl. A missing extra resets intervalSeconds to "10" and a
     * missing landing URL resets displayType to "0"; the other fields keep their previous values
     * when the ad has none.
     */
    protected void applyAdData(AdData adData) {
        if (adData.getExtraData() != null)
        {
            intervalSeconds = adData.getExtraData();
        }
        else
        {
            intervalSeconds = "10";
        }
        if (adData.getCampaignId()!= null)
        {
            trackingUrl = adData.getCampaignId();
        }
        if (adData.getTrackingUrl()!= null)
        {
            linkUrl = adData.getTrackingUrl();
        }
        if (adData.getMediaType() != null)
        {
            imageUrl = adData.getMediaType();
        }
        if (adData.getLandingUrl() != null)
        {
            displayType = adData.getLandingUrl();
        }
        else
        {
            displayType = "0";
        }
        if (adData.getCategory() != null)
        {
            clickUrl = adData.getCategory();
        }
    }

    /**
     * Clears both banner slots so the next display cycle reloads them from the cache, starts the
     * ads, then shows the first banner five seconds later through displayBannerAd with empty
     * footer flags and a base view id of 30.
     */
    public View loadBannerView(final Activity activity) {
        bannerDataA = null;
        bannerDataB = null;
      
        if (randomOffset == 0)
        {
            // nextInt(96) returns 0 to 95, so the offset is 32 to 127; the zero check means it is
            // drawn only once per instance.
            randomOffset = new Random().nextInt(96) + 32;
        }

        startAds(activity);
        
        // A Handler built with no argument binds to the calling thread's Looper, so this method
        // must run on a thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                displayBannerAd(activity, "", "", 30);
            }
            
        }, 5000);

        // The timer is created only once per instance. Delay and period both come from
        // intervalSeconds, so "10" gives 10000 ms.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                
                @Override
                public void run() {
                }
            }, Integer.parseInt(intervalSeconds) * 1000,
            Integer.parseInt(intervalSeconds) * 1000);
        }
    
        return null;
    }

    /**
     * Returns false without showing anything while the ad is still downloading, while any
     * controller has an ad up, or while this one has a dialog open. Otherwise it sends willShow
     * and dispatches on displayMode; Banner reaches the default case and returns false.
     */
    public boolean showAd(Activity activity) {
        boolean result = false;
        
        if(adController.getState() == AdState.Downloading) {
        }

        else if(adShowing) {
        }

        else if (dialogOpen) {
        }

        else
        {
            // Sent before the mode routine runs, so it goes out even when the impression count has
            // not yet reached the limit and no dialog appears.
            sendMessageBroadcast(activity, willShowAction);
            switch(displayMode) {
                case Optional:
                    result = showOptionalAd(activity);
                    break;
                    
                case Exit:
                    result = showExitAd(activity);
                    break;
                    
                case Icon:
                    result = showIconAd(activity);
                    break;
                
                case IconText:
                    result = showIconTextAd(activity);
                    break;
                    
                case Icon2:
                    result = showIcon2Ad(activity);
                    break;

                default:
                    break;
            }
        }

        return result;
    }

    /**
     * Posts only when the state is Received. The impression id comes from pendingAdData, which
     * buildDialog loaded from the _TEMP data file, so buildDialog must run first. The impression
     * is sent through adController only when the id is present and a network is up, and didShow is
     * broadcast after it.
     */
    private void postImpression(final Activity activity){
        if(adController.getState() == AdState.Downloading)
        {
            Log.e("Bead", "POST SKIPPED");
            return;
        }
        
        if(adController.getState() == AdState.Cancelling)
        {
            return;
        }
        
        else if(adController.getState() != AdState.Received) {
            AdData dump;
            dump = adData;
            Log.e("Bead", "skip post");
            return;
        }
        
        else
        {
            AdData dump;            
            dump = pendingAdData;
            
            String dumpImpressionID;
            try {
                dumpImpressionID = dump.getExtraUrl();
            } finally {
                Log.e("Bead", "imp id invalide");
            }
            
            // The state is read again at each step, so a Failed or Cancelling state reached after
            // the first checks still stops the impression.
            if (adController.getState() == AdState.Failed) {
                return;
            }
            
            if (dumpImpressionID != null && isNetworkAvailable(activity)) {

                if (adController.getState() == AdState.Cancelling)
                {
                    return;
                }

                adController.sendImpression(dumpImpressionID);
                sendMessageBroadcast(activity, didShowAction);
            }  
        }
    }

    /**
     * Created by loadBannerView and stopped and cleared by destroy or destroyWithContext.
     */
    private Timer refreshTimer = null;
    /**
     * The status receiver is set up once per process, guarded by the static field. The orientation
     * listener, cookie and user agent are set up once per instance, guarded by registered.
     */
    private void registerReceivers(final Context context) {
        
        if (statusReceiver == null) {
            statusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String message = intent.getStringExtra(EXTRA_MESSAGE);
                    Log.d("bead", "Got action: " + message);
                    // Each known name only produces a log line; unknown names fall through every
                    // branch.
                    if (message.equalsIgnoreCase(willShowAction)) {
                        Log.d("bead", willShowAction);
                    }

                    else if (message.equalsIgnoreCase(didShowAction)) {
                        Log.d("bead", didShowAction);
                    }

                    else if (message.equalsIgnoreCase(willDismissAction)) {
                        Log.d("bead", willDismissAction);
                    }

                    else if (message.equalsIgnoreCase(didDismissAction)) {
                        Log.d("bead", didDismissAction);
                    }

                    else if (message.equalsIgnoreCase(backKeyAction)) {
                        Log.d("bead", backKeyAction);
                    }

                    else if (message.equalsIgnoreCase(cancelAction)) {
                        Log.d("bead", cancelAction);
                    }
                }
            };
            
            // Registered with LocalBroadcastManager, so it hears only sendMessageBroadcast calls
            // in this process with the ACTION_MESSAGE_RECEIVED filter.
            LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, new IntentFilter(ACTION_MESSAGE_RECEIVED));
            Log.i("Bead", "status receiver start");
        }

        if (!registered) {
            // Rotation arrives in degrees from 0 to 359, or as -1 when the device is flat. Every
            // branch except under Icon2 (and, while Portrait, except when the orientation is the
            // one already seen) dismisses the current dialog and shows a fresh non-cancelable one
            // from buildDialog, and it casts the context given here to Activity, which holds
            // because startAds passes an Activity.
            orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_FASTEST) {
                
                @Override
                public void onOrientationChanged(int rotation) {
                    if (dialog == null || !dialog.isShowing()) {
                        return;
                    }
                    // While Portrait: 61 to 119 selects LandscapeRight, 241 to 299 selects
                    // LandscapeLeft, and anything else, including 0 and -1, stays Portrait. For
                    // example, 90 gives LandscapeRight and 270 gives LandscapeLeft.
                    if(screenOrientation == ScreenOrientation.Portrait) {
                        ScreenOrientation seenOrientation = preferredOrientation;
                        preferredOrientation = ScreenOrientation.Portrait;
                        if(rotation < 120 && rotation > 60) {
                            preferredOrientation = ScreenOrientation.LandscapeRight;
                            
                            if(displayMode != AdDisplayMode.Icon2 && preferredOrientation != seenOrientation) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);                            
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
        
                        else if (rotation < 300 && rotation > 240) {
                            preferredOrientation = ScreenOrientation.LandscapeLeft;
                            
                            if(displayMode != AdDisplayMode.Icon2 && preferredOrientation != seenOrientation) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);
                                dialog.setCancelable(false);
                                dialog.show();
                            }
    
                        }
        

                        else {
                            preferredOrientation = ScreenOrientation.Portrait;
                            
                            if(displayMode != AdDisplayMode.Icon2 && preferredOrientation != seenOrientation) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);                                
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    }
                    
                    else if(screenOrientation == ScreenOrientation.LandscapeLeft) {
                        // While LandscapeLeft the first test wins for 93 to 359, so 150 gives
                        // Portrait. The second test can only match 61 to 92, and the remaining
                        // values (0 to 60 and -1) also give LandscapeRight.
                        preferredOrientation = ScreenOrientation.LandscapeLeft;
                        if(rotation > 92 && rotation < 360) {
                            preferredOrientation = ScreenOrientation.Portrait;
                                
                            if(displayMode != AdDisplayMode.Icon2) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);                                
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                        }
          
                        else if (rotation < 210 && rotation > 60) {
                            preferredOrientation = ScreenOrientation.LandscapeRight;
                                
                            if(displayMode != AdDisplayMode.Icon2) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);                                
                                dialog.setCancelable(false);
                                dialog.show();
                            }
        
                        }
        
                        else
                        {
                            preferredOrientation = ScreenOrientation.LandscapeRight;
                                
                            if(displayMode != AdDisplayMode.Icon2) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);                                
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    }
    
                    else if(screenOrientation == ScreenOrientation.LandscapeRight) {
                        // While LandscapeRight: 61 to 181 gives Portrait, 182 to 329 gives
                        // LandscapeLeft, and the rest (0 to 60, 330 to 359, -1) also gives
                        // LandscapeLeft, so 300 yields LandscapeLeft.
                        preferredOrientation = ScreenOrientation.LandscapeRight;
    
                            if(rotation < 182 && rotation > 60) {
                            preferredOrientation = ScreenOrientation.Portrait;
                                
                            if(displayMode != AdDisplayMode.Icon2) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                            dialog.setOwnerActivity((Activity)context);                                                            
                            dialog.setCancelable(false);
                            dialog.show();
                            }
                        }
        
                        else if (rotation < 330 && rotation > 60) {
                            preferredOrientation = ScreenOrientation.LandscapeLeft;
                                
                            if(displayMode != AdDisplayMode.Icon2) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);                                
                                dialog.setCancelable(false);
                                dialog.show();
                            }
        
                        }
        
                        else {
                            preferredOrientation = ScreenOrientation.LandscapeLeft;
                                
                            if(displayMode != AdDisplayMode.Icon2) {
                                dialog.dismiss();
                                dialog = null;
                                dialog = buildDialog((Activity)context);
                                dialog.setOwnerActivity((Activity)context);                                
                                dialog.setCancelable(false);
                                dialog.show();                        
                            }
                        }
                    }
                }
            };
            
            // Sensor callbacks start only after enable.
            this.orientationListener.enable();

            // readUserAgent builds a WebView, which Android requires on the main thread, and also
            // sets Downloader's user agent before the cookie is stored.
            CookieHelper.storeCookie(context, readUserAgent(context));
            // Set last, so the listener, cookie and user agent are set up again only if an earlier
            // step threw.
            registered = true;
        }
    }

    /**
     * If the limit is reached and the state is not Received, the download is cancelled; if it is
     * Received, retryDownload has nothing to do, since it reloads only on Failed. The dialog then
     * comes from buildDialog, which always returns one for Exit, so it can fall back to the
     * QuitLayout page. Once shown, the counter resets, both flags are set and an impression is
     * posted if a network is up and nothing is downloading.
     */
    private boolean showExitAd(final Activity activity) {
        boolean result = false;
        previousActivity = activity;

        // The counter is stored per placementId and is incremented before the comparison, so with
        // a limit of 2 a fresh placement shows on its second call.
        impressionCount = CounterStore.loadInt(activity.getApplicationContext(), placementId);
        impressionCount++;
        CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);

        // A limit of zero or below is treated as 1, so every call shows the ad.
        if(impressionLimit <= 0) {
            impressionLimit = 1;
        }
        
        if(impressionCount >= impressionLimit) {
            
            if(adController.getState() != AdState.Received) {
                adController.cancel();
            }
            
            else
            {
                retryDownload();
            }
            
            dialog = buildDialog(activity);

            if (!dialog.isShowing())
            {                    
                if(dialog != null) {
                    dialog.show();                    
                    impressionCount = 0;
                    CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);
                    dialogOpen = true;
                    adShowing = true;
                    
                    if (isNetworkAvailable(activity)){
                        
                        if(adController.getState() == AdState.Downloading) {
                            return result;
                        }
                        
                        postImpression(activity);
                    } 
                    
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * buildDialog returns null for Optional when the cached data or image is missing. In that case
     * the stored count is not reset and keeps rising, so the first later call that finds the files
     * shows the dialog at once.
     */
    private boolean showOptionalAd(final Activity activity) {
        boolean result = false;
        previousActivity = activity;

        impressionCount = CounterStore.loadInt(activity.getApplicationContext(), placementId);
        impressionCount++;
        CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);

        if(impressionLimit <= 0) {
            impressionLimit = 1;
        }
        
        if(impressionCount >= impressionLimit) {
            dialog = buildDialog(activity);
            
            if(dialog != null) {
                dialog.show();
                impressionCount = 0;
                CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);
                dialogOpen = true;
                adShowing = true;
                
                postImpression(activity);
                result = true;              
            }
        }
        
        return result;
        
    }

    /**
     * The dialog is shown, and the counter reset, only when a network is up. Without one the count
     * stays above the limit, so the next call tries again. The impression is posted before show.
     */
    private boolean showIconAd(final Activity activity) {
        boolean result = false;
        previousActivity = activity;

        impressionCount = CounterStore.loadInt(activity.getApplicationContext(), placementId);
        impressionCount++;
        CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);

        if(impressionLimit <= 0) {
            impressionLimit = 1;
        }
        
        if(impressionCount >= impressionLimit) {
            dialog = buildDialog(activity);
            
            if(dialog != null)
            {
                // Replaces the window animation through the dialog's existing attributes object
                // before the dialog is shown.
                dialog.getWindow().getAttributes().windowAnimations = R.style.FadeDialogAnimation;   

                if (isNetworkAvailable(activity)){
                    postImpression(activity);  
                    dialog.show();                    
                    impressionCount = 0;
                    CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);
                    dialogOpen = true;
                    adShowing = true;
                    result = true;   
                }
            }
        }

        return result;
    }
    
    /**
     * buildDialog always returns a dialog for Icon2, even without cached data, because the
     * unavailable checks before its switch skip this mode. As with Icon, showing and the counter
     * reset depend on a network being up.
     */
    private boolean showIcon2Ad(final Activity activity) {
        boolean result = false;
        previousActivity = activity;

        impressionCount = CounterStore.loadInt(activity.getApplicationContext(), placementId);
        impressionCount++;
        CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);

        if(impressionLimit <= 0) {
            impressionLimit = 1;
        }
        
        if(impressionCount >= impressionLimit) {
            dialog = buildDialog(activity);
            
            if(dialog != null)
            {
                dialog.getWindow().getAttributes().windowAnimations = R.style.FadeDialogAnimation;

                if (isNetworkAvailable(activity)){
                    
                    if(adController == null) {
                        retryDownload();
                    }                    
                    
                    else
                    {
                        postImpression(activity);
                    }
    
                    dialog.show();                    
                    impressionCount = 0;
                    CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);
                    dialogOpen = true;
                    adShowing = true;
                    result = true;
                }   
            }
        }

        return result;
    }

    /**
     * Unlike the other dialog routines this one never sets adShowing, so only this controller's
     * dialogOpen blocks a second showAd. It also skips a dialog that already reports isShowing.
     */
    private boolean showIconTextAd(final Activity activity) {
    	boolean result = false;
    	previousActivity = activity;

    	impressionCount = CounterStore.loadInt(activity.getApplicationContext(), placementId);
    	impressionCount++;
    	CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);

    	if(impressionLimit <= 0) {
    		impressionLimit = 1;
    	}
    	
    	if(impressionCount >= impressionLimit) {
    		dialog = buildDialog(activity);

            if (dialog != null && !dialog.isShowing())
            {
                dialog.getWindow().getAttributes().windowAnimations = R.style.FadeDialogAnimation;
                if (isNetworkAvailable(activity)){
                    postImpression(activity);
                    dialog.show();                    
                    impressionCount = 0;
                    CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);
                    dialogOpen = true;
                    result = true;   
                }
            }
    	}

    	return result;
    }

    /**
     * impressionLimit is never compared here: the count is raised and stored, then always reset to
     * 0 after the banner is built.
     */
    final View displayBannerAd(final Activity activity, String avIsFooter, String custIsFooter, int generatedIdIn) {
        impressionCount = CounterStore.loadInt(activity.getApplicationContext(), placementId);
        impressionCount++;
        CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);

        if(impressionLimit <= 0) {
            impressionLimit = 1;
        }

        bannerView = loadAndDisplayBannerAd(activity, avIsFooter, custIsFooter, generatedIdIn);
        impressionCount = 0;
        CounterStore.saveInt(activity.getApplicationContext(), placementId, impressionCount);
        return bannerView;
    }

    /**
     * With a network up, fills the first empty slot from the cached data and image files, then
     * shows the slot picked by showingA and flips showingA only when that slot holds data.
     * Example: the first call fills A and shows it, the second fills B and shows it, and the third
     * reloads nothing and shows A again.
     */
    private View loadAndDisplayBannerAd(final Activity activity, String avIsFooter, String custIsFooter, int generatedIdIn) {

        if (adRequester.isNetworkAvailable(activity))
        {
            if(bannerDataA == null) {
                Log.e("Bead", "Load New Banner AD");
                // Both slots read the same adController file names, so each slot holds whatever
                // was cached when it was filled; missing data leaves the slot empty and only logs.
                adData = (AdData) ImageStore.loadObject(activity, adController.getDataFileName());
                cacheKey = adController.getImageFileName();
                
                if(adData != null) {
                    bitmap = ImageStore.loadBitmap(activity, adController.getImageFileName());
                    bannerDataA = adData;
                    bitmapA = bitmap;
                    cacheKeyA = cacheKey;
                }
                
                else
                {
                    Log.e("Bead", "OOPS!! Data Empty");
                }
            }
            
            else if(bannerDataB == null) {
                Log.e("Bead", "Load Banner AD B");
                adData = (AdData) ImageStore.loadObject(activity, adController.getDataFileName());
                cacheKey = adController.getImageFileName();
                if(adData != null) {
                    bitmap = ImageStore.loadBitmap(activity, adController.getImageFileName());
                    bannerDataB = adData;
                    bitmapB = bitmap;
                    cacheKeyB = cacheKey;
                }
                
                else
                {
                    Log.e("Bead","OOPS!! Data Empty");
                }
            }
        }

        // When the selected slot is empty, showingA is unchanged and nothing is shown, so the next
        // call tries the same slot again.
        if(showingA) {
            if (bannerDataA != null) {
                bannerA = new BannerView(activity, createBannerListener(activity));
                bannerA.showBanner(activity, bannerDataA, bitmapA, cacheKeyA, new BannerCellLayout(), avIsFooter, custIsFooter, generatedIdIn);
                showingA = false;
                Log.e("Bead", "Display AD A" + bannerDataA.getImageUrl());
            }
        }
        
        else {
            if (bannerDataB != null) {
                bannerB = new BannerView(activity, createBannerListener(activity));
                bannerB.showBanner(activity, bannerDataB, bitmapB, cacheKeyB, new BannerCellLayout(), avIsFooter, custIsFooter, generatedIdIn);
                showingA = true;
                Log.e("Bead","Display AD B" + bannerDataB.getImageUrl());
            }
        }
        
        return null;
    }
    
    // Picks the dialog window animation from the ad's category value
    private int getDialogAnimation(AdData actualData) {
        // This default holds when the category is null, empty or a number other than 0, 1 or 2. A
        // non-numeric category makes parseInt throw NumberFormatException.
        int animID = R.style.PauseDialogAnimation;
        
        if (actualData.getCategory() != null)
        {
            Log.e("BEAD", actualData.getCategory().toString());
            if(!(actualData.getCategory().equals(""))) {
                switch (Integer.parseInt(actualData.getCategory())) {
                case 0:
                    animID = R.style.SlidefromBottomDialogAnimation;
                    break;
                    
                case 1:
                    animID = R.style.SlidefromTopDialogAnimation;
                    break;
                    
                case 2:
                    animID = R.style.FadeDialogAnimation;
                    break;
    
                default:
                    break;
                }                
            }                
            
        }
        
        return animID;
    }

    /**
     * When the state is not Received, both data and image come from the _TEMP files. When it is
     * Received, the main files are used and the _TEMP data and key are recorded as pending for
     * postImpression. A missing data object or bitmap marks the ad unavailable. Optional, Icon and
     * IconText then get null, Exit still gets a QuitLayout page, Icon2 still gets a dialog, and
     * Banner reaches the default case.
     */
    private Dialog buildDialog(Activity activity) {
        boolean isAvailable = true;
        BeadDialog rootDialog = null;
        Bitmap actualImage;
        AdData actualData;
        String actualCacheKey;
        
        if (adController.getState() != AdState.Received) {
            // The _TEMP suffix is appended to adController's names; a data file name "X" is read
            // as "X_TEMP".
            actualData = (AdData) ImageStore.loadObject(activity, adController.getDataFileName() + "_TEMP");
            actualCacheKey = adController.getImageFileName() + "_TEMP";
            Log.e("Bead", "using TEMP files");
        }

        else
        {
            actualData = (AdData) ImageStore.loadObject(activity, adController.getDataFileName());
            pendingAdData = (AdData) ImageStore.loadObject(activity, adController.getDataFileName() + "_TEMP");
            actualCacheKey = adController.getImageFileName();
            pendingCacheKey = actualCacheKey + "_TEMP";
            
        }
        
        if (actualData == null) {
            isAvailable = false;
            actualImage = null;
        }
        
        else
        {
            // In the Received branch actualCacheKey equals the main image name, so both reads
            // agree; in the other branches the image comes from actualCacheKey only while
            // Cancelling, and otherwise from the main image file.
            if (adController.getState() == AdState.Cancelling) {
                actualImage = ImageStore.loadBitmap(activity, actualCacheKey);
            }

            else
            {
                actualImage = ImageStore.loadBitmap(activity, adController.getImageFileName());
            }
            
            if (actualImage == null) {
                isAvailable = false;
            }
        }

        // The three empty branches leave rootDialog null, which the callers use to skip showing
        // and keep the counter.
        if(!isAvailable && displayMode == AdDisplayMode.Optional) {
        }

        else if(!isAvailable && displayMode == AdDisplayMode.Icon) {
        }
        
        else if(!isAvailable && displayMode == AdDisplayMode.IconText) {
        }
        
        else {
            switch(displayMode) {
                case Exit:
                    // With a cached ad, a RectLayout full page with the default listener and
                    // category-based animation; without one, a QuitLayout page whose default
                    // listener can send the user to the home screen.
                    if (isAvailable)
                    {
                        if(actualData != null) {
                            rootDialog = new BeadDialog(activity, createDefaultDialogListener(activity));
                            
                            if (actualData.getCategory() !=null)
                            {
                                rootDialog.getWindow().getAttributes().windowAnimations = getDialogAnimation(actualData);
                            }
                            
                            rootDialog.showFullPage(activity, actualData, actualImage, actualCacheKey, new RectLayout());                            
                        }
                        else
                        {
                            rootDialog = new BeadDialog(activity, createDefaultDialogListener(activity));
                            rootDialog.getWindow().getAttributes().windowAnimations = R.style.FadeDialogAnimation;   
                            rootDialog.showFullPage(activity, actualData, actualImage, actualCacheKey, new QuitLayout());
                        }
                    }
                    
                    else
                    {
                        rootDialog = new BeadDialog(activity, createDefaultDialogListener(activity));
                        rootDialog.getWindow().getAttributes().windowAnimations = R.style.FadeDialogAnimation;
                        rootDialog.showFullPage(activity, actualData, actualImage, actualCacheKey, new QuitLayout());
                    }
                    
                    break;
                        
                case Optional:
                    // Reached only with data present. An impression URL selects the compact
                    // ButtonLayout icon view; without one, a BannerLayoutBuilder full page is
                    // shown with the animation chosen from the category.
                    if (actualData.getImpressionUrl() != null) {
                        rootDialog = new BeadDialog(activity, createDismissListener(activity));

                        if(actualData != null) {
                            rootDialog.showIcon(activity, actualData, actualImage, actualCacheKey, new ButtonLayout());
                        }                    
                    }
                    
                    else
                    {
                        rootDialog = new BeadDialog(activity, createDismissListener(activity));
                        
                        if (actualData.getCategory() !=null)
                        {
                            rootDialog.getWindow().getAttributes().windowAnimations = getDialogAnimation(actualData);
                        }
                        
                        rootDialog.showFullPage(activity, actualData, actualImage, actualCacheKey, new BannerLayoutBuilder());
                    }

                    break;
                        
                case Icon:
                    rootDialog = new BeadDialog(activity, createDismissListener(activity));

                    if(actualData != null) {
                        rootDialog.showIcon(activity, actualData, actualImage, actualCacheKey, new ButtonLayout());
                    }

                    break;
                    
                case Icon2:
                    rootDialog = new BeadDialog(activity, createDismissListener(activity));

                    if(actualData != null) {
                        rootDialog.showIconAlt(activity, actualData, actualImage, actualCacheKey, new TallLayout());
                    }

                    break; 
                   
                case IconText:
                    rootDialog = new BeadDialog(activity, createDismissListener(activity));

                    if(actualData != null) {
                        rootDialog.showIcon(activity, actualData, actualImage, actualCacheKey, new ButtonLayout());
                    }

                    break; 

                    
                default:
                    rootDialog = null;
                    break;
            }
        }
        
        if (rootDialog != null) {
            watchVisibility(rootDialog);
        }
        return rootDialog;
    }

    /**
     * The finish button closes the ad, finishes the activity that showed it and opens the home
     * screen. The cancel button cancels the dialog, and a cancel closes it. Both buttons call
     * retryDownload, which reloads only after a failure.
     */
    private BeadListener createDefaultDialogListener(final Activity activity) {
        return new BeadListener() {
            @Override
            public void onFinishClick(View view) {
                dialogOpen = false;
                adShowing = false;
                retryDownload();
                dialog.dismiss();
                notifyExit();
                previousActivity.finish();
                // Started from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required for startActivity.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplicationContext().startActivity(i);
                Log.i("Bead","go home");
            }
            
            @Override
            public void onOpenUrl(String url) {
                openUrl(activity, url);
                notifyClick(null);
            }
        
            public void onImageLoad(View view) {

            }
        
            public void onFailure(View view) {

            }
        
            @Override
            public void onCancel() {
                dialogOpen = false;
                adShowing = false;
                dialog.cancel();
                notifyCancel();
            }
        
            @Override
            public void onCancelClick(View view) {
                dialogOpen = false;
                adShowing = false;
                // a choice: onCancel, which notifies it, comes only after the dialog's dismiss
                choiceMade = true;
                retryDownload();
                dialog.cancel();
            }
        };
    }

    /**
     * The finish button clears both flags. The cancel button clears them and either cancels a
     * download that has not reached Received or calls retryDownload; a cancel only clears the
     * flags.
     */
    private BeadListener createDismissListener(final Activity activity) {
        return new BeadListener() {

            @Override
            public void onFinishClick(View view) {
                dialogOpen = false;
                adShowing = false;
                notifyExit();
            }

            @Override
            public void onOpenUrl(String url) {
                openUrl(activity, url);
                notifyClick(null);
            }

            public void onImageLoad(View view) {

            }

            public void onFailure(View view) {

            }

            @Override
            public void onCancel() {
                dialogOpen = false;
                adShowing = false;
                notifyCancel();
            }

            @Override
            public void onCancelClick(View view) {
                dialogOpen = false;
                adShowing = false;
                
                if(adController.getState() != AdState.Received) {
                    adController.cancel();
                }
                
                else
                {
                    retryDownload();
                } 
                notifyCancel();
            }

        };
    }

    /**
     * onFailure clears the flags and retries a failed download; openLink opens the given URL.
     */
    private BannerListener createBannerListener(final Activity activity) {
        return new BannerListener() {
            @Override
            public void onWebClick(String url) {
                openUrl(activity, url);
                notifyClick(null);
            }

            public void onImageLoad(View view) {
                
            }

            public void onFailure(View view, String message) {
                dialogOpen = false;
                adShowing = false;
                retryDownload();
            }

            @Override
            public void openLink(String url) {
                openUrl(activity, url);
            }
            
        };
    }

    /**
     * Sends the user to the home screen, then cancels an unfinished download or retries a failed
     * one, and starts a new load before clearing both flags. Started from the stored context with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public void goHome() {
        Log.d("Bead", "onBackPressed Called");
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(setIntent);
        Log.i("bead","KeyClicked 1");
        
        if(adController.getState() != AdState.Received) {
            adController.cancel();
        }
        
        else
        {
            retryDownload();
        }
        
        if(adController != null) {
            adController.load();
        }
        
        dialogOpen = false;
        adShowing = false;
    }
    
    /**
     * Always returns true, so a caller that forwards onKeyDown reports every key as handled; the
     * back key is only logged.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Log.d(getClass().getName(), "back button pressed");
        }
        return true;
    }


    /**
     * Opens the URL with ACTION_VIEW; if no installed app handles it, the
     * ActivityNotFoundException is logged and ignored.
     */
    private void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch(ActivityNotFoundException anfe){
            Log.i(TAG, "error url");
        }
    }

    /**
     * Reloads only from the Failed state, so calling it while downloading, cancelling or after a
     * successful load does nothing.
     */
    final void retryDownload() {
        if(adController != null && adController.getState() == AdState.Failed) {
            adController.load();
        }
    }

    /**
     * Optional hook; with no listener set, clicks still open the URL and nothing else happens.
     */
    private void notifyClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void setPrimaryClickListener(View.OnClickListener clickListener) {
        this.primaryClickListener = clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSecondaryClickListener(View.OnClickListener clickListener) {
        this.secondaryClickListener = clickListener;
    }

    private OnExitListener exitListener = null;
    private OnVisibilityChangeListener visibilityListener = null;

    /**
     * Told of the finish button (onExit) and of the cancel button or back key (onCancel).
     */
    public void setOnExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    /**
     * Told when a dialog of this controller is shown (View.VISIBLE) and when it closes without a choice
     * (View.GONE).
     */
    public void setOnVisibilityChangeListener(OnVisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Set by a choice on the shown dialog (exit or cancel) and cleared when a dialog is shown; a dismiss
     * after a choice is not reported.
     */
    private boolean choiceMade = false;

    private void notifyExit() {
        choiceMade = true;
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    private void notifyCancel() {
        choiceMade = true;
        if (exitListener != null) {
            exitListener.onCancel();
        }
    }

    private void watchVisibility(Dialog shownDialog) {
        shownDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                choiceMade = false;
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChange(BeadAd.this, View.VISIBLE);
                }
            }
        });
        shownDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (visibilityListener != null && !choiceMade) {
                    visibilityListener.onVisibilityChange(BeadAd.this, View.GONE);
                }
            }
        });
    }


    private String userAgent;
    /**
     * Creates a new WebView on every call, which must happen on the main thread, and sets its
     * default user agent on Downloader as a side effect.
     */
    private String readUserAgent(Context context) {

        WebView webview = new WebView(context);
        WebSettings settings = webview.getSettings();
        String result = settings.getUserAgentString();

        Downloader.setUserAgent(result);
        return result;
    }

    /**
     * Filled by initDeviceInfo.
     */
    private BroadcastReceiver screenStateReceiver;
    private int phonePermission;
    private int finePermission;
    private int coarsePermission;
    private LocationManager locationManager;

    /**
     * True when any Wi-Fi or mobile network is both connected and available; other network types
     * never count, and a null array gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
            = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo[] = connectivityManager.getAllNetworkInfo();
        
        boolean result = false;
        boolean defaultNetwork = false;
        
        boolean wifiNetwork = false;
        
        if (networkInfo != null)
        {
            for (NetworkInfo netInfo: networkInfo) {
                if(netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    if(netInfo.isConnected() && netInfo.isAvailable()) {
                        wifiNetwork = true;
                    }
                if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                    if(netInfo.isConnected() && netInfo.isAvailable()){
                        defaultNetwork = true;
                }
            }
        }
        
        if (defaultNetwork || wifiNetwork) {
            result = true;
        }

        return result;
    }
    
    /**
     * Needs the context field set, because registerScreenReceiver registers with it.
     * locationManager is fetched only when fine or coarse location permission is granted and
     * otherwise stays null.
     */
    private void initDeviceInfo(Context context) {

        userAgent = readUserAgent(context);
        
        registerScreenReceiver();
        
        locationManager = null;

        phonePermission = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
        finePermission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        coarsePermission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

        if (finePermission == PackageManager.PERMISSION_GRANTED || coarsePermission == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } 
    }
    
    /**
     * Listens for screen-off and user-present broadcasts on the stored context.
     */
    private void registerScreenReceiver()
    {
        screenStateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenStateReceiver, filter);
    }
    
    /**
     * Disables the orientation listener and unregisters networkReceiver and statusReceiver from the
     * context that startAds stored. Nulling the static receiver lets a later registerReceivers
     * register it again.
     */
    public void destroy(){
        
        if(adController != null) {
            adController.clearCache();
        }
        
        if(refreshTimer != null) {
            // cancel stops future runs; purge then removes the cancelled tasks from the timer's
            // queue.
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        
        if(orientationListener != null) {
            orientationListener.disable();
        }
        
        if(networkReceiver != null) {
            this.getContext().unregisterReceiver(networkReceiver);  
            networkReceiver = null;
        }

        if(statusReceiver != null) {
            LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(statusReceiver);  
             statusReceiver = null;
         }

        adController = null;
        CookieHelper.stopCookieSync();
        Log.i(TAG, "end");
    }

    /**
     * Same teardown as destroy, but both receivers are removed through the given context. It must
     * be the activity that registered networkReceiver, since unregisterReceiver throws
     * IllegalArgumentException for a receiver that context never registered.
     */
    public void destroyWithContext(Context context){
        if(adController != null) {
            adController.clearCache();
        }
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        
        if(orientationListener != null) {
            orientationListener.disable();
        }
        
        if(networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);  
            networkReceiver = null;
        }

        if(statusReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);  
             statusReceiver = null;
         }

        adController = null;
        CookieHelper.stopCookieSync();
        Log.i(TAG, "end");
    }
}
