package common.analytics;

import android.content.Context;

/**
 * An analytics service: sessions per Activity or Service, events and page views.
 */
public interface AnalyticsAdapter {
	void applyConfig(AnalyticsConfig config);

	void startSession(Context context);

	void endSession(Context context);

	void logEvent(AnalyticsEvent event);

	void trackPageView(String pageName);
}
