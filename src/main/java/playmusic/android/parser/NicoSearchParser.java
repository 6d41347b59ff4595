package playmusic.android.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playmusic.android.entity.Entity;
import playmusic.android.entity.Video;

/**
 * Reads an answer of NicoNico's snapshot search API: one JSON object a line ("stats", then "hits" chunks whose
 * values are the videos with the joined fields cmsid, title, view_counter, length_seconds, thumbnail_url).
 */
public class NicoSearchParser implements JsonParser {

    @Override
    public Entity parse(String json) throws JSONException {
        Entity entity = new Entity();
        for (String line : json.split("\n")) {
            if (line.trim().length() == 0) {
                continue;
            }
            JSONObject chunk = new JSONObject(line);
            JSONArray values = chunk.optJSONArray("values");
            if (!"hits".equals(chunk.optString("type")) || values == null) {
                continue;
            }
            for (int i = 0; i < values.length(); i++) {
                JSONObject hit = values.getJSONObject(i);
                Video video = new Video();
                video.videoId = "nicovideo:" + hit.getString("cmsid");
                video.title = hit.getString("title");
                video.viewCount = hit.optLong("view_counter");
                video.duration = hit.optInt("length_seconds");
                video.thumbnailUri = hit.optString("thumbnail_url", null);
                entity.videos.add(video);
                entity.count++;
            }
        }
        return entity;
    }
}
