package common.analytics;

/**
 * Settings of an analytics service; unset (null) values keep the service's defaults.
 */
public class AnalyticsConfig {
	public String apiKey;

	public boolean reportLocation;

	public Long continueSessionMillis;

	public Integer age;

	public String userId;

	public Gender gender;

	public boolean useHttps;
}
