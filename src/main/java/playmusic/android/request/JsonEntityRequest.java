/*
 * Posts a JSON object and parses the reply into an Entity with the JsonParser given at
 * construction. Volley reads getBodyContentType and getBody when sending, then calls
 * parseNetworkResponse on the reply. The reply is always decoded as UTF-8, whatever its headers
 * say. A successful result reaches the listener via deliverEntity, and any failure reaches the
 * error listener as a ParseError.
 */
package playmusic.android.request;

import android.os.SystemClock;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import playmusic.android.entity.Entity;
import playmusic.android.parser.JsonParser;

public class JsonEntityRequest extends Request<Entity> {
    private static final String TAG = JsonEntityRequest.class.getSimpleName();
    private JSONObject body;
    private JsonParser parser;

    private Response.Listener<Entity> listener;

    public JsonEntityRequest(String url, JSONObject body, Response.Listener<Entity> listener, Response.ErrorListener errorListener, JsonParser parser) {
        // The method is fixed to POST, so the caller cannot choose it, and the JSON body is sent
        // with every request.
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.body = body;
        this.parser = parser;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public byte[] getBody() {
        // A null body yields null, so the request is sent with no payload.
        return body!=null ? body.toString().getBytes() : null;
    }

    @Override
    protected Response<Entity> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Unlike EntityRequest, the response charset header is not consulted here.
            String jsonString = new String(networkResponse.data, "UTF-8");
            long start = SystemClock.uptimeMillis();
            Entity entity = parser.parse(jsonString);
            Log.d(TAG, "parse time: " + (SystemClock.uptimeMillis() - start));

            return Response.success(entity, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            // Any exception, including one thrown inside parser.parse, is reported to the error
            // listener as a ParseError.
            Log.w(TAG, "failed to parse response", e);
            return Response.error(new ParseError(e));
        }
    }



    @Override
    protected void deliverResponse(Entity entity) {
        deliverEntity(entity);
    }

    protected void deliverEntity(Entity entity) {
        this.listener.onResponse(entity);
    }

}
