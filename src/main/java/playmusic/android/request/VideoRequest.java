/*
 * Fetches a page with GET and extracts one Video from it using the HtmlParser given at
 * construction. It follows the same steps as EntityRequest. It decodes the body with the header
 * charset or UTF-8 and parses it on Volley's worker thread. It then attaches a cache entry and
 * delivers the result to a Video listener through deliverVideo.
 */
package playmusic.android.request;

import android.os.SystemClock;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import playmusic.android.entity.Video;
import playmusic.android.parser.HtmlParser;

public class VideoRequest extends Request<Video> {
    private static final String TAG = VideoRequest.class.getSimpleName();
    private HtmlParser parser;

    private Response.Listener<Video> listener;

    public VideoRequest(String url,
                        Response.Listener<Video> listener, Response.ErrorListener errorListener, HtmlParser parser) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected Response<Video> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String charset = HttpHeaderParser.parseCharset(networkResponse.headers);
            // If no charset is resolved from the headers, the body is decoded as UTF-8.
            if (charset == null) {
                charset = "UTF-8";
            }

            String jsonString = new String(networkResponse.data, charset);
            long start = SystemClock.uptimeMillis();
            // parseVideo does all the extraction. Whatever it returns, null included, is wrapped
            // as a success.
            Video video = parser.parseVideo(jsonString);
            Log.d(TAG, "parse time: " + (SystemClock.uptimeMillis() - start));

            return Response.success(video, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            // Unknown charsets and parser exceptions both become a ParseError for the error
            // listener.
            Log.w(TAG, "failed to parse response", e);
            return Response.error(new ParseError(e));
        }
    }


    @Override
    protected void deliverResponse(Video video) {
        deliverVideo(video);
    }

    /**
     * Subclasses can override this hook to change how the parsed Video is handed on.
     */
    protected void deliverVideo(Video video) {
        this.listener.onResponse(video);
    }

}
