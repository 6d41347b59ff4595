/*
 * Fetches an XML document with GET and reads one item from it with a fresh XmlEntityParser,
 * succeeding only when that item is a Video. The bytes are streamed from memory using the header
 * charset. An item that is not a Video becomes a VolleyError, and any exception becomes a
 * ParseError, both sent to the error listener. A Video result is cached from the response headers
 * and handed to the listener through deliverVideo.
 */
package playmusic.android.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import playmusic.android.entity.Item;
import playmusic.android.entity.Video;
import playmusic.android.parser.XmlEntityParser;

public class VideoXmlRequest extends Request<Video> {
    private static final String TAG = VideoXmlRequest.class.getSimpleName();

    private Response.Listener<Video> listener;

    public VideoXmlRequest(String url, Response.Listener<Video> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<Video> parseNetworkResponse(NetworkResponse networkResponse) {
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(networkResponse.data);
            // The header charset is passed to the parser unchanged.
            String charset = HttpHeaderParser.parseCharset(networkResponse.headers);
            // A new parser is made for each response, so nothing is shared across requests.
            XmlEntityParser xmlEntityParser = new XmlEntityParser();

            long start = System.currentTimeMillis();
            Item item = xmlEntityParser.parseItem(in, charset);
            Log.d(TAG, "Parse time:" + (System.currentTimeMillis()-start) + " ms");
            // instanceof is false for null, so a missing item also takes the error path, with null
            // appended to the message.
            if (item instanceof Video) {
                return Response.success((Video) item, HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            // This is a plain VolleyError rather than a ParseError, so error listeners can tell a
            // wrong item type apart from a parse failure.
            return Response.error(new VolleyError("entry is not instance of Video:" + item));
        } catch (Exception e) {
            Log.w(TAG, "failed to parse xml", e);
            return Response.error(new ParseError(e));
        } finally {
            // in stays null only if building the stream threw, as it does for null response data.
            if (in != null) {
                try {
                    // Closing a ByteArrayInputStream has no effect, so an exception here is
                    // ignored.
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void deliverResponse(Video video) {
        deliverVideo(video);
    }

    protected void deliverVideo(Video video) {
        this.listener.onResponse(video);
    }

}
