/*
 * Forwards each intent this receiver gets to InstallIntentService by retargeting that same intent
 * object at the service and starting it, so the install event is logged off the main thread.
 */
package common.analytics;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = InstallBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "onReceive:intent=" + intent);

		// hand the install intent over to the service
		intent.setComponent(new ComponentName(context, InstallIntentService.class));

		// The started service reads the "referrer" string extra from this same intent.
		context.startService(intent);
	}

}
