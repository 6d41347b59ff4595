/*
 * A Volley request that returns the raw response body as a byte array, unparsed, so the caller
 * decodes the image itself. The response's cache headers are kept so Volley's cache can serve
 * repeat fetches.
 */
package playmusic.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/** Fetches an image (a video's thumbnail) as its bytes. */
public class ThumbnailRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> listener;

    public ThumbnailRequest(int method, String url,
                            Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
        // Parsing never fails here: whatever bytes arrive, even an empty body, count as a success.
        return Response.success(networkResponse.data, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        listener.onResponse(response);
    }
}
