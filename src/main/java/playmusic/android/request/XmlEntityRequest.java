/*
 * Sends a request with the caller's chosen HTTP method and parses the XML reply into an Entity
 * with a new XmlEntityParser. The body is streamed from memory with the header charset, and the
 * parse time is logged. The result is cached from the response headers, then deliverResponse
 * passes it to the listener via deliverEntity. XML errors, I/O errors and any other exception all
 * end as a ParseError for the error listener.
 */
package playmusic.android.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

import playmusic.android.entity.Entity;
import playmusic.android.parser.XmlEntityParser;

public class XmlEntityRequest extends Request<Entity> {
    private static final String TAG = XmlEntityRequest.class.getSimpleName();

    private Response.Listener<Entity> listener;

    /**
     * Unlike VideoXmlRequest, the caller picks the HTTP method.
     */
    public XmlEntityRequest(int method, String url, Response.Listener<Entity> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<Entity> parseNetworkResponse(NetworkResponse networkResponse) {
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(networkResponse.data);
            // The header charset is passed to the parser unchanged, with no fallback applied here.
            String charset = HttpHeaderParser.parseCharset(networkResponse.headers);
            XmlEntityParser xmlEntityParser = new XmlEntityParser();

            long start = System.currentTimeMillis();
            // Whatever parseEntity returns, null included, is wrapped as a success.
            Entity entity = xmlEntityParser.parseEntity(in, charset);
            Log.d(TAG, "Parse time:" + (System.currentTimeMillis()-start) + " ms");
            return Response.success(entity, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (XmlPullParserException e) {
            Log.w(TAG, "failed to parse xml", e);
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            Log.w(TAG, "failed to parse xml", e);
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            Log.w(TAG, "failed to parse xml", e);
            return Response.error(new ParseError(e));
        } finally {
            // in stays null only if building the stream threw, as it does when
            // networkResponse.data is null.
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
    protected void deliverResponse(Entity entity) {
        deliverEntity(entity);
    }

    /**
     * Subclasses can override this hook to change delivery without touching deliverResponse.
     */
    protected void deliverEntity(Entity entity) {
        this.listener.onResponse(entity);
    }

}
