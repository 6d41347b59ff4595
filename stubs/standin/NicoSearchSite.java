// Stand-in for NicoNico's snapshot search API (api.search.nicovideo.jp/api/snapshot/): a POSTed JSON query
// (keyword over the searched fields, range filters, sort, from/size paging) answered as lines of JSON (stats,
// hits with the joined fields, end of stream), over nicosearch.json.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes only POSTs to /api/snapshot/ with a JSON body: a video hits when tags_exact finds the
 * query among its tags, or else when GdataSite.matches finds it in the searched fields joined
 * together, and every range filter holds inclusively. Hits sort by sort_by (view_counter if
 * absent), descending unless order is asc, and the from/size page (0 and 10 by default, clamped to
 * the hits) keeps only the joined fields, which may include cmsid and thumbnail_url; the stats
 * total counts all hits before paging.
 */
class NicoSearchSite extends Site {
    @Override
    protected String[] hostSettings() {
        return new String[] {"NICO_SEARCH_API_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        if (!exchange.getRequestURI().getPath().equals("/api/snapshot/")
                || !exchange.getRequestMethod().equals("POST")) {
            send(exchange, 404, "text/plain", "Not Found");
            return;
        }
        JSONObject request = new JSONObject(body(exchange));
        final JSONObject videos = data("nicosearch.json").getJSONObject("videos");
        String q = request.getString("query");
        List<String> fields = strings(request.getJSONArray("search"));
        JSONArray filters = request.optJSONArray("filters");
        List<String> ids = new ArrayList<String>();
        for (String id : GdataSite.keys(videos)) {
            JSONObject v = videos.getJSONObject(id);
            boolean hit = fields.contains("tags_exact") ? strings(v.getJSONArray("tags")).contains(q)
                    : GdataSite.matches(q, (fields.contains("title") ? v.getString("title") + " " : "")
                    + (fields.contains("description") ? v.optString("description") + " " : "")
                    + (fields.contains("tags") ? v.getJSONArray("tags").join(" ") : ""));
            for (int i = 0; hit && filters != null && i < filters.length(); i++) {
                JSONObject range = filters.getJSONObject(i);
                String value = String.valueOf(v.get(range.getString("field")));
                hit = (!range.has("from") || compare(value, range.getString("from")) >= 0)
                        && (!range.has("to") || compare(value, range.getString("to")) <= 0);
            }
            if (hit) {
                ids.add(id);
            }
        }
        final String sortBy = request.optString("sort_by", "view_counter");
        final int order = "asc".equals(request.optString("order")) ? 1 : -1;
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return order * NicoSearchSite.compare(String.valueOf(videos.optJSONObject(a).opt(sortBy)),
                        String.valueOf(videos.optJSONObject(b).opt(sortBy)));
            }
        });
        int from = request.optInt("from", 0);
        int size = request.optInt("size", 10);
        JSONArray join = request.getJSONArray("join");
        JSONArray values = new JSONArray();
        for (String id : ids.subList(Math.min(from, ids.size()), Math.min(from + size, ids.size()))) {
            JSONObject v = videos.getJSONObject(id).put("cmsid", id)
                    .put("thumbnail_url", base(exchange) + "/thumbnail/" + id);
            JSONObject value = new JSONObject();
            for (int i = 0; i < join.length(); i++) {
                value.put(join.getString(i), v.opt(join.getString(i)));
            }
            values.put(value);
        }
        String stats = new JSONObject().put("type", "stats").put("values", new JSONArray()
                .put(new JSONObject().put("service", "video").put("total", ids.size()))).toString();
        String hits = new JSONObject().put("type", "hits").put("values", values).toString();
        String end = new JSONObject().put("type", "hits").put("endofstream", true).toString();
        send(exchange, 200, "application/json", stats + "\n" + hits + "\n" + end + "\n");
    }

    /** Numbers by value, other values (dates "yyyy-MM-dd HH:mm:ss") as text. */
    static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
