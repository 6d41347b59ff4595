/*
 * Fetches a URL with GET and turns the body into an Entity using a TextParser that each instance
 * creates for itself. The body is always decoded as UTF-8. Parse failures become a ParseError for
 * the error listener. Successful results carry a cache entry from the response headers and reach
 * the listener through deliverEntity.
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
import playmusic.android.parser.TextParser;

public class TextEntityRequest extends Request<Entity> {
    private static final String TAG = TextEntityRequest.class.getSimpleName();
    /**
     * Created per request, not injected as the parser is in EntityRequest.
     */
    private TextParser parser = new TextParser();

    private Response.Listener<Entity> listener;

    public TextEntityRequest(String url, Response.Listener<Entity> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<Entity> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String jsonString = new String(networkResponse.data, "UTF-8");
            long start = SystemClock.uptimeMillis();
            Entity entity = parser.parse(jsonString);
            // Elapsed milliseconds on the uptime clock, logged at debug level only.
            Log.d(TAG, "parse time: " + (SystemClock.uptimeMillis() - start));

            return Response.success(entity, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            // Decoding errors and anything the parser throws end up here and reach the error
            // listener as a ParseError.
            Log.w(TAG, "Failed to parse response", e);
            return Response.error(new ParseError(e));
        }
    }


    @Override
    protected void deliverResponse(Entity entity) {
        deliverEntity(entity);
    }

    protected void deliverEntity(Entity entity) {
        // Subclasses can override this hook to change delivery without touching deliverResponse.
        this.listener.onResponse(entity);
    }

}
