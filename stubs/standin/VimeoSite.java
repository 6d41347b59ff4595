// Stand-in for Vimeo's player config (player.vimeo.com/v2/video/ID/config): the h264 files of a video.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a video's player config from videos.json, giving each h264 quality only a url on this
 * server's /play path, where Vimeo's own config also lists each file's size.
 */
class VimeoSite extends Site {
    private static final Pattern CONFIG = Pattern.compile("^/v2/video/(\\d+)/config$");

    @Override
    protected String[] hostSettings() {
        return new String[] {"VIMEO_PLAYER_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        Matcher m = CONFIG.matcher(exchange.getRequestURI().getPath());
        JSONObject video = m.find() ? data("videos.json").getJSONObject("vimeo").optJSONObject(m.group(1)) : null;
        if (video == null) {
            send(exchange, 404, "application/json", "{\"message\":\"not found\"}");
            return;
        }
        JSONObject h264 = new JSONObject();
        JSONArray qualities = video.getJSONArray("qualities");
        for (int i = 0; i < qualities.length(); i++) {
            String quality = qualities.getString(i);
            h264.put(quality, new JSONObject().put("url",
                    base(exchange) + "/play/" + m.group(1) + "/" + quality + ".mp4"));
        }
        JSONObject config = new JSONObject()
                .put("request", new JSONObject().put("files", new JSONObject().put("h264", h264)))
                .put("video", new JSONObject().put("id", m.group(1)).put("title", video.getString("title")));
        send(exchange, 200, "application/json", config.toString());
    }
}
