// Stand-in for Google Play services' internal.ks, the media channel: sends each command as a JSON message with a request id; a status reply (or a failed send) completes the request with that id.
package com.google.android.gms.internal;

import com.google.android.gms.cast.ad;
import com.google.android.gms.cast.o;
import com.google.android.gms.cast.s;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ks {
    private final Map<Long, kw> pending = new HashMap<>();
    private kv sender;
    private long position;
    private long duration;

    protected abstract void a();

    protected abstract void b();

    public void a(kv sender) {
        this.sender = sender;
    }

    public String c() {
        // The real media channel uses the namespace "urn:x-cast:com.google.cast.media", not this
        // one.
        return "urn:x-cast:media";
    }

    public long f() {
        return position;
    }

    public long g() {
        return duration;
    }

    /**
     * Media status and media info are always null in this stub, unlike the real channel, which
     * returns the last status it received.
     */
    public s h() {
        return null;
    }

    public o i() {
        return null;
    }

    private void send(kw callback, JSONObject customData, String type, Object... fields) throws IOException {
        long requestId = sender.a();
        JSONObject message = new JSONObject();
        try {
            message.put("type", type).put("requestId", requestId).putOpt("customData", customData);
            for (int n = 0; n < fields.length; n += 2) {
                message.put((String) fields[n], fields[n + 1]);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        pending.put(requestId, callback);
        sender.a(c(), message.toString(), requestId, null);
    }

    public void a(kw callback) throws IOException {
        send(callback, null, "GET_STATUS");
    }

    public void a(kw callback, long[] trackIds) throws IOException {
        // The track ids are sent as the text from Arrays.toString rather than as a JSON array, as
        // the real channel sends them.
        send(callback, null, "EDIT_TRACKS", "activeTrackIds", Arrays.toString(trackIds));
    }

    public void a(kw callback, ad style) throws IOException {
        // The style is ignored here, so the message carries no style, unlike the real channel.
        send(callback, null, "EDIT_TRACKS_STYLE");
    }

    public void a(kw callback, JSONObject customData) throws IOException {
        send(callback, customData, "PAUSE");
    }

    public void b(kw callback, JSONObject customData) throws IOException {
        send(callback, customData, "STOP");
    }

    public void c(kw callback, JSONObject customData) throws IOException {
        send(callback, customData, "PLAY");
    }

    public void a(kw callback, long position, int resumeState, JSONObject customData) throws IOException {
        send(callback, customData, "SEEK", "currentTime", position, "resumeState", resumeState);
    }

    public void a(kw callback, o media, boolean autoplay, long position, JSONObject customData) throws IOException {
        // The media argument is ignored here, so LOAD carries no media, unlike the real channel.
        send(callback, customData, "LOAD", "autoplay", autoplay, "currentTime", position);
    }

    public void a(kw callback, double volume, JSONObject customData) throws IOException {
        send(callback, customData, "SET_VOLUME", "level", volume);
    }

    public void a(kw callback, boolean muted, JSONObject customData) throws IOException {
        send(callback, customData, "SET_VOLUME", "muted", muted);
    }

    public void a(String message) {
        try {
            JSONObject status = new JSONObject(message);
            position = status.optLong("currentTime", position);
            duration = status.optLong("duration", duration);
            b();
            long requestId = status.optLong("requestId");
            kw callback = pending.remove(requestId);
            if (callback != null) {
                callback.a(requestId, 0, status.optJSONObject("customData"));
            }
        } catch (JSONException e) {
            // not a status message
        }
    }

    public void a(long requestId, int statusCode) {
        kw callback = pending.remove(requestId);
        if (callback != null) {
            callback.a(requestId, statusCode, null);
        }
    }
}
