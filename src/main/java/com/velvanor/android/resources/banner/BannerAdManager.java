/*
 * Adds one banner AdView to a container view, found by containerId, each time an activity resumes.
 * Banners are remembered per container through a WeakHashMap of weak references, so the manager
 * keeps neither the container nor the view alive. A repeated resume on the same container finds
 * the existing banner and adds nothing. An optional ExitAdGate can veto loading. On start the
 * manager looks up the container's banner and then runs every registered ActivityHook.
 */
package com.velvanor.android.resources.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvanor.android.resources.ActivityLifecycle;
import com.velvanor.android.resources.ExitAdAware;
import com.velvanor.android.resources.ExitAdGate;
import com.velvanor.android.resources.ViewGroupLifecycle;
import com.velvanor.android.resources.banner.hook.ActivityHook;
import com.velvanor.android.resources.banner.hook.ActivityHookRegistry;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class BannerAdManager implements ExitAdAware, ViewGroupLifecycle, ActivityLifecycle {
	
	/**
	 * Weak keys drop an entry once its container is collected. A weak value that has been
	 * collected reads as missing, so a new banner is built.
	 */
	private Map<Object, WeakReference<AdView>> bannerViews = new WeakHashMap<Object, WeakReference<AdView>>();
	private String adUnitId;
    private ExitAdGate exitAdManager;
    private int containerId;

	@SuppressWarnings("unused")
	private BannerAdManager() {}
	
	public BannerAdManager(String adUnitId, int containerId) {
		this.adUnitId = adUnitId;
        this.containerId = containerId;
	}

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * With no gate set, banners are always allowed.
     */
    private boolean shouldShow() {
        if (exitAdManager == null) {
            return true;
        }
        return exitAdManager.allows(this);
    }

    private AdView getBannerView(ViewGroup container) {
		WeakReference<AdView> weakBannerView = bannerViews.get(container);

		if (weakBannerView == null) {
			return null;
		}
		return weakBannerView.get();
	}

	private ViewGroup findContainer(Activity activity) {
		// A missing view, or one that is not a ViewGroup, gives null, and loadBanner then does
		// nothing.
		View view = activity.findViewById(getContainerId());
		if (view instanceof ViewGroup) {
			return (ViewGroup) view;
		} else {
			return null;
		}
	}

    @Override
    public void setExitAdManager(ExitAdGate adManager) {
        exitAdManager = adManager;
    }

	@Override
	public void loadBanner(Activity activity, ViewGroup container) {

		if (!shouldShow()) {
			return;
		}
		
        if (container == null) {
			return;
		}
        
        AdView bannerView = getBannerView(container);
        if (bannerView != null) {
            return;
		}
        bannerView = new AdView(activity);
		bannerView.setAdUnitId(adUnitId);
		bannerView.setAdSize(AdSize.BANNER);
		container.addView(bannerView);

		AdRequest adRequest = new AdRequest.Builder().build();
		bannerView.loadAd(adRequest);

		// The entry is stored after loadAd. The container holds the view among its children
		// through addView, so the weak value stays reachable while the view is attached.
		bannerViews.put(container, new WeakReference<AdView>(bannerView));
	}

	@Override
	public void hideBanner(Activity activity, ViewGroup container) {
		AdView bannerView = getBannerView(container);
		if (bannerView == null) {
			return;
		}
	}

	@Override
	public void pauseBanner(Activity activity, ViewGroup container) {
	}

	@Override
	public void resumeBanner(Activity activity, ViewGroup container) {
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

		ViewGroup container = findContainer(activity);

		hideBanner(activity, container);

		// Hooks run for every started activity, whether or not it has a banner container.
		for (ActivityHook hook : ActivityHookRegistry.getInstance().getHooks()) {
			hook.onActivityStarted(activity);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

		ViewGroup container = findContainer(activity);
		// Loading is tried on each resume. The per-container lookup in loadBanner keeps repeated
		// resumes from adding a second banner.
		loadBanner(activity, container);
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onConfigurationChanged(Activity activity,
                                       Configuration newConfig) {

	}
}
