/*
 * Implements AnalyticsAdapter over the Google Analytics EasyTracker singleton. That tracker is
 * fetched from the constructor's context on each call. Sessions track only Activities. Event ids
 * are split at the first dot into category and action. Label and value come from the event's
 * params. applyConfig has no effect.
 */
package common.analytics.tagmanager;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import common.analytics.AnalyticsAdapter;
import common.analytics.AnalyticsConfig;
import common.analytics.AnalyticsEvent;

import java.util.Map;

public class TagManagerAnalyticsAdapter implements AnalyticsAdapter {

	private static final String TAG = TagManagerAnalyticsAdapter.class.getSimpleName();

	private Context context;

	public TagManagerAnalyticsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void applyConfig(AnalyticsConfig config) {
		// not supported
	}

	@Override
	public void startSession(Context context) {
		checkContext(context);
		
		// A Service passes checkContext but starts nothing here.
		if (context instanceof Activity) {
			getTracker().activityStart((Activity)context);
		}
	}
	
	private void checkContext(Context context) {
		if (!(context instanceof Activity) && !(context instanceof Service)) {
			throw new IllegalArgumentException("context must be an Activity or Service itself");
		}
	}

	@Override
	public void endSession(Context context) {
		checkContext(context);
		
		if (context instanceof Activity) {
			getTracker().activityStop((Activity)context);
		}
	}

	private EasyTracker getTracker() {
		return EasyTracker.getInstance(context);
	}

	@Override
	public void trackPageView(String screenName) {
		EasyTracker tracker = getTracker();
		// FIXME what directive is proper?
		tracker.set("&cd", screenName);
		tracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void logEvent(AnalyticsEvent event) {
		Log.d(TAG, "logEvent:event.id=" + event.id);
		
		// The limit 2 splits only at the first dot, so "player.play.start" gives category "player"
		// and action "play.start". "Installed" gives category "Installed" and action "none".
		String[] split = event.id.split("\\.", 2);
		
		if (split == null || split.length < 1) {
			throw new IllegalArgumentException("wrong event.id");
		}
		
		String category = split[0];
		String action = split.length > 1 ? split[1] : "none";
		
		String label = null;
		Long value = null;
		
		Map<String, String> params = event.params;
		if (params != null) {
			label = params.containsKey("label") ? params.get("label") : null;
			try {
				// A value that isn't a valid long leaves value null, and the event is still sent
				// without it.
				value = params.containsKey("value") ? Long.parseLong(params.get("value")) : null;
			} catch (NumberFormatException e) {
			}
		}
		
		EasyTracker tracker = getTracker();
				
		tracker.send(MapBuilder.createEvent(category, action, label, value).build());
	}

}
