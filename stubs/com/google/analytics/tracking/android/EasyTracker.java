// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.EasyTracker. It sends
// nothing: each hit is kept in an in-memory list that tests read with getHits().
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EasyTracker {
    private static EasyTracker instance;

    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, String> fields = new HashMap<String, String>();

    private EasyTracker() {
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * Only stores the activity name for later hits; EasyTracker also starts a session and can send
     * a screen view here.
     */
    public void activityStart(Activity activity) {
        fields.put("&activity", activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        fields.remove("&activity");
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        hits.add(hit);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
