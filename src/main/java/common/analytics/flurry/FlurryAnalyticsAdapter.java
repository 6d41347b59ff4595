/*
 * Implements AnalyticsAdapter on top of FlurryAgent, the Flurry SDK's static API. applyConfig
 * copies settings into the agent and keeps the API key, which startSession later passes to the
 * agent. Sessions must be opened and closed with an Activity or Service. Events go to the agent as
 * an id plus a parameter map, either logged once or as timed pairs.
 */
package common.analytics.flurry;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import common.analytics.AnalyticsAdapter;
import common.analytics.AnalyticsConfig;
import common.analytics.AnalyticsEvent;
import common.analytics.Gender;

public class FlurryAnalyticsAdapter implements AnalyticsAdapter {

	private static final String TAG = FlurryAnalyticsAdapter.class.getSimpleName();

	/**
	 * Null until applyConfig runs, so startSession before applyConfig hands a null key to the
	 * agent.
	 */
	private String apiKey;

	/**
	 * Only used to look up this package's version name.
	 */
	private Context context;

	public FlurryAnalyticsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void applyConfig(AnalyticsConfig config) {
		this.apiKey = config.apiKey;

		FlurryAgent.setReportLocation(config.reportLocation);

		// Optional settings left null in the config are not sent, so the agent keeps whatever it
		// already had.
		if (config.continueSessionMillis != null) {
			FlurryAgent.setContinueSessionMillis(config.continueSessionMillis);
		}

		if (config.age != null) {
			FlurryAgent.setAge(config.age);
		}

		if (config.userId != null) {
			FlurryAgent.setUserId(config.userId);
		}

		if (config.gender != null) {
			// MALE maps to 1 and any other non-null gender maps to 0.
			FlurryAgent.setGender(config.gender == Gender.MALE ? (byte)1 : 0);
		}

		FlurryAgent.setUseHttps(config.useHttps);

		// May pass null if the package lookup fails.
		FlurryAgent.setVersionName(getVersionName());

		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
	}

	/**
	 * Reads versionName from this app's own PackageInfo, or returns null if the package can't be
	 * found.
	 */
	private String getVersionName() {
		String packageName = context.getPackageName();
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
			if (packageInfo != null) {
				return packageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "Failed to get versionName", e);
		}
		return null;
	}

	@Override
	public void startSession(Context context) {
		checkContext(context);

		FlurryAgent.onStartSession(context, apiKey);
	}

	/**
	 * Same rule as the TagManager adapter; any other context type throws IllegalArgumentException.
	 */
	private void checkContext(Context context) {
		if (!(context instanceof Activity) && !(context instanceof Service)) {
			throw new IllegalArgumentException("context must be an Activity or Service itself");
		}
	}

	@Override
	public void endSession(Context context) {
		checkContext(context);

		FlurryAgent.onEndSession(context);
	}

	@Override
	public void logEvent(AnalyticsEvent event) {
		Log.d(TAG, "logEvent:event.id=" + event.id);
		FlurryAgent.logEvent(event.id, event.params);
	}

	/**
	 * The true flag starts a timed event; endTimedEvent closes it by the same event id.
	 */
	public void startTimedEvent(AnalyticsEvent event) {
		FlurryAgent.logEvent(event.id, event.params, true);
	}

	public void endTimedEvent(AnalyticsEvent event) {
		FlurryAgent.endTimedEvent(event.id, event.params);
	}

	@Override
	public void trackPageView(String pageName) {
		// The page name is dropped; only the page-view count advances.
		FlurryAgent.onPageView();
	}

}
