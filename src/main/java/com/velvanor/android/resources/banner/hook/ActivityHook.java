/*
 * Callback run when an activity starts, given that activity.
 */
package com.velvanor.android.resources.banner.hook;

import android.app.Activity;

public interface ActivityHook {
	void onActivityStarted(Activity activity);
}
