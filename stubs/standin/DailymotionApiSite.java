// Stand-in for Dailymotion's data API (api.dailymotion.com/video/ID?fields=...): a video's info as JSON, with
// the fields asked for, over the Dailymotion videos of videos.json; and the video lists (/videos of a channel
// with search, sort and length/date filters, /video/ID/related, /user/OWNER/videos), a page (page, limit) each.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DailymotionApiSite extends Site {
    @Override
    protected String[] hostSettings() {
        return new String[] {"DAILYMOTION_API_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/videos") || path.matches("/video/[^/]+/related") || path.matches("/user/[^/]+/videos")) {
            list(exchange, path);
            return;
        }
        String id = path.startsWith("/video/") ? path.substring("/video/".length()) : null;
        JSONObject video = id == null ? null : data("videos.json").getJSONObject("dailymotion").optJSONObject(id);
        if (video == null || video.optBoolean("private")) {
            int code = video == null ? 404 : 403;
            send(exchange, code, "application/json", new JSONObject().put("error", new JSONObject()
                    .put("code", code).put("message", video == null ? "Video not found" : "Private video")).toString());
            return;
        }
        send(exchange, 200, "application/json", fields(exchange, id, video).toString());
    }

    /** The video's info with the fields asked for. */
    private static JSONObject fields(HttpExchange exchange, String id, JSONObject video) throws JSONException {
        JSONObject all = new JSONObject().put("id", id).put("title", video.getString("title"))
                .put("owner", video.optString("owner")).put("owner.screenname", video.optString("screenname"))
                .put("duration", video.optInt("duration")).put("views_total", video.optLong("views"))
                .put("created_time", video.optLong("created")).put("description", video.optString("description"))
                .put("thumbnail_url", base(exchange) + "/thumbnail/video/" + id);
        String fields = query(exchange).get("fields");
        JSONObject answer = new JSONObject();
        for (String field : (fields == null ? "id,title" : fields).split(",")) {
            answer.put(field, all.opt(field));
        }
        return answer;
    }

    private static void list(HttpExchange exchange, String path) throws IOException, JSONException {
        final JSONObject videos = data("videos.json").getJSONObject("dailymotion");
        Map<String, String> query = query(exchange);
        String[] p = path.split("/");
        List<String> ids = new ArrayList<String>();
        for (String id : GdataSite.keys(videos)) {
            JSONObject v = videos.getJSONObject(id);
            // Explicit videos are always left out of the lists in this stub, with no family_filter
            // parameter to show them as the real API allows.
            if (v.optBoolean("private") || v.optBoolean("explicit")) {
                continue;
            }
            if (p[1].equals("user") ? p[2].equals(v.optString("owner"))
                    : p[1].equals("video") ? !p[2].equals(id)
                            && v.optString("channel").equals(videos.getJSONObject(p[2]).optString("channel"))
                    : matches(v, query)) {
                ids.add(id);
            }
        }
        // Only recent and visited reorder the list here; any other sort, relevance included, keeps
        // the order of videos.json, where the real API ranks the videos by it.
        final String key = "recent".equals(query.get("sort")) ? "created" : "visited".equals(query.get("sort")) ? "views"
                : null;
        if (key != null) {
            Collections.sort(ids, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return Long.compare(videos.optJSONObject(b).optLong(key), videos.optJSONObject(a).optLong(key));
                }
            });
        }
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
        JSONArray list = new JSONArray();
        for (String id : ids.subList(Math.min((page - 1) * limit, ids.size()), Math.min(page * limit, ids.size()))) {
            list.put(fields(exchange, id, videos.getJSONObject(id)));
        }
        send(exchange, 200, "application/json", new JSONObject().put("page", page).put("limit", limit)
                .put("has_more", page * limit < ids.size()).put("list", list).toString());
    }

    /** /videos: the channel, the search words, the length in minutes and the creation time asked for. */
    private static boolean matches(JSONObject v, Map<String, String> query) throws JSONException {
        int minutes = v.optInt("duration") / 60;
        return (!query.containsKey("channel") || query.get("channel").equals(v.optString("channel")))
                && GdataSite.matches(query.get("search"), v.getString("title") + " " + v.optString("description"))
                && (!query.containsKey("shorter_than") || minutes < Integer.parseInt(query.get("shorter_than")))
                && (!query.containsKey("longer_than") || minutes >= Integer.parseInt(query.get("longer_than")))
                && (!query.containsKey("created_after")
                        || v.optLong("created") >= Long.parseLong(query.get("created_after")));
    }
}
