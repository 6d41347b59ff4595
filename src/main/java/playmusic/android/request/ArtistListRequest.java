/*
 * Volley runs parseNetworkResponse off the main thread to turn the body into the list, then hands
 * a success to deliverResponse and the listener, and a failure to the error listener.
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

import playmusic.android.entity.Artist;

/** The artist list of the music API: JSON {"artists": [{"name", "initial"}, ...]} into Artists, in list order. */
public class ArtistListRequest extends Request<List<Artist>> {
    private final Response.Listener<List<Artist>> listener;

    public ArtistListRequest(String url, Response.Listener<List<Artist>> listener,
                             Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<List<Artist>> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the charset of the Content-Type header, or UTF-8 when it
            // names none.
            JSONArray items = new JSONObject(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"))).getJSONArray("artists");
            List<Artist> artists = new ArrayList<Artist>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Artist artist = new Artist();
                artist.name = item.getString("name");
                // Both name and initial are required; a missing one throws and fails the whole
                // list.
                artist.initial = item.getString("initial");
                artists.add(artist);
            }
            // Cache entries follow the response's HTTP cache headers.
            return Response.success(artists, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception, including a missing artists array, becomes a ParseError for the error
            // listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<Artist> artists) {
        listener.onResponse(artists);
    }
}
