// Stand-in for Google Play services' internal.kw: told when a media request completes.
package com.google.android.gms.internal;

import org.json.JSONObject;

public interface kw {
    void a(long requestId, int statusCode, JSONObject customData);

    void a(long requestId);
}
