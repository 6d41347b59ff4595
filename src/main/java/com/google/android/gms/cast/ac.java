/*
 * Immutable w result that pairs a Status with the JSON data that came with it; both are returned
 * as stored, null included.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class ac implements w
{
    private final JSONObject b;
    private final Status a;
    
    ac(final Status status, final JSONObject customData) {
        this.a = status;
        this.b = customData;
    }
    
    @Override
    public JSONObject b() {
        return this.b;
    }
    
    @Override
    public Status ao_() {
        return this.a;
    }
}
