/*
 * Both entry points share toVideo: parseEntity maps each object of the list array in order,
 * parseVideo maps one object, and a missing id or title throws JSONException out of either.
 */
package playmusic.android.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import playmusic.android.AppConfig;
import playmusic.android.entity.Entity;
import playmusic.android.entity.Video;

/**
 * Reads Dailymotion's data API: a list page ({"list": [video, ...], "has_more"}) into an Entity, a video
 * (fields id, title, owner, owner.screenname, duration, thumbnail_url, views_total, created_time, description) into a Video.
 */
public class DailymotionParser implements HtmlParser {

    @Override
    public Entity parseEntity(String json) throws JSONException {
        JSONArray list = new JSONObject(json).getJSONArray("list");
        Entity entity = new Entity();
        for (int i = 0; i < list.length(); i++) {
            entity.videos.add(toVideo(list.getJSONObject(i)));
            // The count is the number of list items read, so an empty list gives count 0.
            entity.count++;
        }
        return entity;
    }

    @Override
    public Video parseVideo(String json) throws JSONException {
        return toVideo(new JSONObject(json));
    }

    private static Video toVideo(JSONObject json) throws JSONException {
        String id = json.getString("id");
        String api = AppConfig.DAILYMOTION_API_HOST;
        Video video = new Video();
        video.videoId = "dailymotion:" + id;
        video.title = json.getString("title");
        // The dotted key is read literally, as a flat field of the answer, not as a nested owner
        // object.
        video.authorName = json.optString("owner.screenname", null);
        video.duration = json.optInt("duration");
        video.thumbnailUri = json.optString("thumbnail_url", null);
        video.viewCount = json.optLong("views_total");
        video.description = json.optString("description", null);
        if (json.has("created_time")) {
            // created_time is in seconds, so 1367402400 becomes 1367402400000 ms.
            video.publishedAt = new Date(json.getLong("created_time") * 1000L);
        }
        // For id x1ab this gives the API host plus /video/x1ab/related; the uploader link below
        // uses the owner id the same way.
        video.relatedLinkUrl = api + "/video/" + id + "/related";
        if (json.has("owner")) {
            video.uploaderVideoLinkUrl = api + "/user/" + json.getString("owner") + "/videos";
        }
        return video;
    }
}
