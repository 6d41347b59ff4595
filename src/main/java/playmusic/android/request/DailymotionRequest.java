/*
 * build makes a new GET request on each call; its parseNetworkResponse decodes the body and reads
 * it with DailymotionParser.parseVideo, and deliverResponse passes the Video to the listener given
 * to the constructor.
 */
package playmusic.android.request;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.parser.DailymotionParser;

/** Builds the request for one Dailymotion video's info from the data API (JSON) into a Video. */
public class DailymotionRequest {
    /**
     * These are the fields toVideo reads; a field left out here comes back as null or 0 in the
     * Video, and a missing id or title fails the parse.
     */
    private static final String FIELDS =
            "id,title,owner,owner.screenname,duration,thumbnail_url,views_total,created_time,description";

    private final String videoId;
    private final Response.Listener<Video> listener;
    private final Response.ErrorListener errorListener;

    /** videoId: the site's own id, e.g. "x1ab" of "dailymotion:x1ab". */
    public DailymotionRequest(String videoId, Response.Listener<Video> listener,
                              Response.ErrorListener errorListener) {
        this.videoId = videoId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Request<Video> build() {
        // For videoId x1ab this gives the API host, /video/x1ab, and a fields parameter;
        // appendPath and appendQueryParameter encode the values.
        String url = Uri.parse(AppConfig.DAILYMOTION_API_HOST + "/video").buildUpon().appendPath(videoId)
                .appendQueryParameter("fields", FIELDS).build().toString();
        return new Request<Video>(Request.Method.GET, url, errorListener) {
            @Override
            protected Response<Video> parseNetworkResponse(NetworkResponse response) {
                try {
                    Video video = new DailymotionParser().parseVideo(new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
                    return Response.success(video, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    // A JSONException from the parser, or an unsupported charset, becomes a
                    // ParseError.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(Video video) {
                listener.onResponse(video);
            }
        };
    }
}
