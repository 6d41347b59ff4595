/*
 * Logs a one-off "Installed" analytics event that carries the install referrer. The event goes
 * through the application's AnalyticsAdapter in its own short session. IntentService runs
 * onHandleIntent on a worker thread, one intent at a time.
 */
package common.analytics;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import playmusic.android.app.PlayMusicApplication;

public class InstallIntentService extends IntentService {

	private static final String TAG = InstallIntentService.class.getSimpleName();

	public InstallIntentService() {
		super("InstallIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d(TAG, "onHandleIntent:intent=" + intent);

		AnalyticsAdapter adapter = ((PlayMusicApplication)getApplication()).getAnalyticsAdapter();
		// With no adapter, the install is only logged as a warning and never recorded.
		if (adapter != null) {
			// The extra may be absent, so the value can be null; HashMap still stores it under
			// "referrer".
			String referrer = intent.getStringExtra("referrer");
			Log.d(TAG, "referrer=" + referrer);

			Map<String, String> params = new HashMap<String, String>();
			params.put("referrer", referrer);

			// Passing the service itself satisfies adapters that reject contexts other than an
			// Activity or Service.
			adapter.startSession(this);
			adapter.logEvent(new AnalyticsEvent("Installed", params));
			adapter.endSession(this);
		} else {
			Log.w(TAG, "adapter is null");
		}
	}

}
