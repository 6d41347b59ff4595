/*
 * Fetches a music ranking as JSON with Volley, turns it into a list of Track objects on the
 * network thread, then hands that list to the listener on delivery. parseNetworkResponse decodes
 * the body in the charset named by the response headers, defaulting to UTF-8. Any JSON or decoding
 * failure becomes a ParseError for the error listener. Tracks keep the order of the JSON array.
 */
package playmusic.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.entity.Track;

/** A music ranking: JSON {"tracks": [{"rank", "title", "artist", "image"}, ...]} into Tracks, in rank order. */
public class MusicRankRequest extends Request<List<Track>> {
    private final Response.Listener<List<Track>> listener;

    public MusicRankRequest(String url, Response.Listener<List<Track>> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<List<Track>> parseNetworkResponse(NetworkResponse response) {
        try {
            // A missing "tracks" array throws here and ends in the catch below.
            JSONArray items = new JSONObject(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"))).getJSONArray("tracks");
            List<Track> tracks = new ArrayList<Track>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Track track = new Track();
                // rank, title and artist are required, because getInt and getString throw on a
                // missing key and fail the whole response; image is optional and stays null when
                // absent.
                track.rank = item.getInt("rank");
                track.title = item.getString("title");
                track.artistName = item.getString("artist");
                track.imageUrl = item.optString("image", null);
                tracks.add(track);
            }
            // The response's cache headers let Volley's cache keep the parsed list.
            return Response.success(tracks, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<Track> tracks) {
        listener.onResponse(tracks);
    }
}
