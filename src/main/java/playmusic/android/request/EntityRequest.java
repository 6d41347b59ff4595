/*
 * Fetches a page with any HTTP method and turns its body into an Entity using the HtmlParser given
 * at construction. Volley calls parseNetworkResponse on a worker thread. That method decodes the
 * bytes, parses them and attaches a cache entry built from the response headers. Volley then calls
 * deliverResponse, which passes the result to the listener through deliverEntity.
 */
package playmusic.android.request;

import android.os.SystemClock;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import playmusic.android.entity.Entity;
import playmusic.android.parser.HtmlParser;

public class EntityRequest extends Request<Entity> {
    private static final String TAG = EntityRequest.class.getSimpleName();
    /**
     * Supplied by the caller; its parseEntity does all of the page-specific extraction.
     */
    private HtmlParser parser;

    private Response.Listener<Entity> listener;

    public EntityRequest(int method, String url, Response.Listener<Entity> listener, Response.ErrorListener errorListener, HtmlParser parser) {
        super(method, url, errorListener);
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected Response<Entity> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String charset = HttpHeaderParser.parseCharset(networkResponse.headers);
            // If no charset is resolved from the headers, the body is decoded as UTF-8.
            if (charset == null) {
                charset = "UTF-8";
            }

            // Decoding throws for an unknown charset name. Like any parser failure, that lands in
            // the catch below and reaches the error listener as a ParseError, never the listener.
            String jsonString = new String(networkResponse.data, charset);
            long start = SystemClock.uptimeMillis();
            Entity entity = parser.parseEntity(jsonString);
            Log.d(TAG, "parse time: " + (SystemClock.uptimeMillis() - start));

            return Response.success(entity, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            Log.w(TAG, "failed to parse response", e);
            return Response.error(new ParseError(e));
        }
    }



    @Override
    protected void deliverResponse(Entity entity) {
        deliverEntity(entity);
    }

    /**
     * Subclasses can override this hook to change what happens with the parsed Entity without
     * overriding Volley's deliverResponse callback.
     */
    protected void deliverEntity(Entity entity) {
        this.listener.onResponse(entity);
    }

}
