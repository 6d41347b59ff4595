// Stand-in for Dailymotion's embed player page (www.dailymotion.com/embed/video/ID) with its 'var info' line.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DailymotionSite extends Site {
    private static final String[][] KEYS = {
            {"ld", "stream_h264_ld_url"}, {"standard", "stream_h264_url"}, {"hq", "stream_h264_hq_url"},
            {"hd", "stream_h264_hd_url"}, {"hd1080", "stream_h264_hd1080_url"}};

    @Override
    protected String[] hostSettings() {
        return new String[] {"DAILYMOTION_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String id = path.startsWith("/embed/video/") ? path.substring("/embed/video/".length()) : null;
        JSONObject video = id == null ? null : data("videos.json").getJSONObject("dailymotion").optJSONObject(id);
        if (video == null) {
            send(exchange, 404, "text/html", "<html><body>Page not found</body></html>");
            return;
        }
        Map<String, String> cookies = cookies(exchange);
        boolean filtered = video.optBoolean("explicit")
                && !"off".equals(cookies.get("family_filter")) && !"off".equals(cookies.get("ff"));
        if (video.optBoolean("private") || filtered) {
            send(exchange, 200, "text/html", "<html><body>This video is not available.</body></html>");
            return;
        }
        JSONObject info = new JSONObject();
        info.put("title", video.getString("title"));
        JSONArray formats = video.getJSONArray("formats");
        for (String[] key : KEYS) {
            boolean has = false;
            for (int i = 0; i < formats.length(); i++) {
                has |= formats.getString(i).equals(key[0]);
            }
            info.put(key[1], has ? base(exchange) + "/cdn/" + id + "/" + key[0] + ".mp4" : JSONObject.NULL);
        }
        send(exchange, 200, "text/html", "<html><head><script>\nvar info = " + info + ",\n"
                + "    fields = [];\n</script></head><body></body></html>");
    }
}
