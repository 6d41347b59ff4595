package common.analytics;

import java.util.Map;

/**
 * An event: its id ("Category.Action" or a plain name) and optional parameters.
 */
public class AnalyticsEvent {
	public String id;

	public Map<String, String> params;

	public AnalyticsEvent() {
	}

	public AnalyticsEvent(String id, Map<String, String> params) {
		this.id = id;
		this.params = params;
	}
}
