/*
 * Fans each analytics call out over the adapters registered through addAdapter, so callers can use
 * one adapter in place of many. An adapter added twice gets every call twice, a null adapter fails
 * at the first dispatch, and an exception from one adapter stops delivery to the ones after it.
 */
package common.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends every call to each added adapter, in the order they were added.
 */
public class CompositeAnalyticsAdapter implements AnalyticsAdapter {
	private final List<AnalyticsAdapter> adapters = new ArrayList<AnalyticsAdapter>();

	public void addAdapter(AnalyticsAdapter adapter) {
		adapters.add(adapter);
	}

	@Override
	public void applyConfig(AnalyticsConfig config) {
		for (AnalyticsAdapter adapter : adapters) {
			adapter.applyConfig(config);
		}
	}

	@Override
	public void startSession(Context context) {
		for (AnalyticsAdapter adapter : adapters) {
			adapter.startSession(context);
		}
	}

	@Override
	public void endSession(Context context) {
		for (AnalyticsAdapter adapter : adapters) {
			adapter.endSession(context);
		}
	}

	@Override
	public void logEvent(AnalyticsEvent event) {
		for (AnalyticsAdapter adapter : adapters) {
			adapter.logEvent(event);
		}
	}

	@Override
	public void trackPageView(String pageName) {
		for (AnalyticsAdapter adapter : adapters) {
			adapter.trackPageView(pageName);
		}
	}
}
