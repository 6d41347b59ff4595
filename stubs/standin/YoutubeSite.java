// Stand-in for YouTube's video info (www.youtube.com/get_video_info): the streams of a video from videos.json.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers get_video_info from videos.json; each stream map entry carries only itag, url and type,
 * with the url on this server's /videoplayback path, where YouTube's entries also give quality.
 */
class YoutubeSite extends Site {
    @Override
    protected String[] hostSettings() {
        return new String[] {"YOUTUBE_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        if (!exchange.getRequestURI().getPath().equals("/get_video_info")) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        String id = query(exchange).get("video_id");
        JSONObject video = id == null ? null : data("videos.json").getJSONObject("youtube").optJSONObject(id);
        if (video == null) {
            send(exchange, 200, "application/x-www-form-urlencoded",
                    "status=fail&errorcode=100&reason=" + enc("This video does not exist."));
            return;
        }
        StringBuilder map = new StringBuilder();
        JSONArray formats = video.getJSONArray("formats");
        for (int i = 0; i < formats.length(); i++) {
            JSONObject format = formats.getJSONObject(i);
            int itag = format.getInt("itag");
            String url = base(exchange) + "/videoplayback?id=" + enc(id) + "&itag=" + itag;
            map.append(i == 0 ? "" : ",").append("itag=").append(itag).append("&url=").append(enc(url))
                    .append("&type=").append(enc(format.getString("type")));
        }
        send(exchange, 200, "application/x-www-form-urlencoded", "status=ok&video_id=" + enc(id)
                + "&title=" + enc(video.getString("title")) + "&url_encoded_fmt_stream_map=" + enc(map.toString()));
    }
}
