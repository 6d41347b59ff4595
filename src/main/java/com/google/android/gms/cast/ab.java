/*
 * Base for pending calls whose result is a w holding a status and optional JSON data. Its kw
 * listener g turns a status-code callback into an ac with that data. The callback that carries
 * only an id becomes a status-4 result with no data.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kw;

import org.json.JSONObject;

abstract class ab extends i
{
    kw g;
    
    ab() {
        this.g = new kw() {
            @Override
            public void a(final long requestId, final int statusCode, final JSONObject customData) {
                ab.this.a(new ac(new Status(statusCode), customData));
            }
            
            @Override
            public void a(final long requestId) {
                ab.this.a(ab.this.a(new Status(4)));
            }
        };
    }
    
    public w a(final Status status) {
        return new w() {
            @Override
            public JSONObject b() {
                // Results built from a bare status carry no custom data.
                return null;
            }
            
            @Override
            public Status ao_() {
                return status;
            }
        };
    }
    
    @Override
    public com.google.android.gms.common.api.v b(final Status status) {
        return this.a(status);
    }
}
