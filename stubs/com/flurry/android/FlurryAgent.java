// Stand-in for the Flurry Analytics SDK's com.flurry.android.FlurryAgent. It sends nothing: every
// session, event and page view is kept in an in-memory log that tests read with getLog().
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());

    private FlurryAgent() {
    }

    public static List<String> getLog() {
        return LOG;
    }

    /**
     * These setters do nothing here; in Flurry each changes later reporting or logging.
     */
    public static void setReportLocation(boolean reportLocation) {
    }

    public static void setContinueSessionMillis(long millis) {
    }

    public static void setAge(int age) {
    }

    public static void setUserId(String userId) {
    }

    public static void setGender(byte gender) {
    }

    public static void setUseHttps(boolean useHttps) {
    }

    public static void setVersionName(String versionName) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }

    /**
     * The apiKey is ignored; Flurry sends the session to that key's app.
     */
    public static void onStartSession(Context context, String apiKey) {
        LOG.add("startSession " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        LOG.add("endSession " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        LOG.add("event " + eventId + (parameters == null ? "" : " " + parameters));
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        LOG.add((timed ? "timedEvent " : "event ") + eventId + (parameters == null ? "" : " " + parameters));
    }

    public static void endTimedEvent(String eventId, Map<String, String> parameters) {
        LOG.add("endTimedEvent " + eventId);
    }

    public static void onPageView() {
        LOG.add("pageView");
    }
}
