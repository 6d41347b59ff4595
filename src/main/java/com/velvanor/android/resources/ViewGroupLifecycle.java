/*
 * Lets a banner shown inside a container view be loaded, hidden, paused and resumed, each call
 * naming the hosting activity and that container.
 */
package com.velvanor.android.resources;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A banner kept in a container view.
 */
public interface ViewGroupLifecycle {
	void loadBanner(Activity activity, ViewGroup container);

	void hideBanner(Activity activity, ViewGroup container);

	void pauseBanner(Activity activity, ViewGroup container);

	void resumeBanner(Activity activity, ViewGroup container);
}
