/*
 * Lets an activity pass each of its lifecycle callbacks, together with the activity itself, to a
 * helper that follows that activity's state.
 */
package com.velvanor.android.resources;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity lifecycle calls forwarded to a helper.
 */
public interface ActivityLifecycle {
	void onCreate(Activity activity, Bundle savedInstanceState);

	void onActivityStarted(Activity activity);

	void onActivityResumed(Activity activity);

	void onActivityPaused(Activity activity);

	void onActivityStopped(Activity activity);

	void onSaveInstanceState(Activity activity, Bundle outState);

	void onActivityDestroyed(Activity activity);

	void onConfigurationChanged(Activity activity, Configuration newConfig);
}
