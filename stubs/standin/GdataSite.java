// Stand-in for YouTube's GData (v2) feeds API (gdata.youtube.com/feeds/api): standard feeds, video and channel
// search, a video's entry and related videos, a user's uploads, as Atom XML over feeds.json.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GdataSite extends Site {
    private static final String NAMESPACES = " xmlns='http://www.w3.org/2005/Atom'"
            + " xmlns:media='http://search.yahoo.com/mrss/'"
            + " xmlns:openSearch='http://a9.com/-/spec/opensearch/1.1/'"
            + " xmlns:gd='http://schemas.google.com/g/2005' xmlns:yt='http://gdata.youtube.com/schemas/2007'";

    @Override
    protected String[] hostSettings() {
        return new String[] {"YOUTUBE_GDATA_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        JSONObject data = data("feeds.json");
        JSONObject videos = data.getJSONObject("videos");
        String base = base(exchange);
        String[] p = path.split("/");
        // p: "", "feeds", "api", ...
        if (!path.startsWith("/feeds/api/")) {
            send(exchange, 404, "text/plain", "Not Found");
        } else if (p[3].equals("standardfeeds") && (p.length == 5 || p.length == 6)) {
            String region = p.length == 6 ? p[4] : null;
            List<String> ids = new ArrayList<String>();
            for (String id : keys(videos)) {
                JSONObject v = videos.getJSONObject(id);
                JSONArray regions = v.optJSONArray("regions");
                // Every standard feed name gives the same Music videos here, sorted by views
                // except on_the_web_Music, which goes by date; the real feeds such as top_rated
                // each rank by their own measure.
                if (v.getString("category").equals("Music") && (region == null || regions != null
                        && regions.toString().contains('"' + region.toUpperCase(Locale.ROOT) + '"'))) {
                    ids.add(id);
                }
            }
            String feed = p[p.length - 1];
            sort(ids, videos, feed.equals("on_the_web_Music") ? "published" : "viewCount");
            sendFeed(exchange, base, videos, ids, query);
        } else if (p.length == 4 && p[3].equals("videos")) {
            List<String> ids = new ArrayList<String>();
            for (String id : keys(videos)) {
                JSONObject v = videos.getJSONObject(id);
                int d = v.getInt("duration");
                if (matches(query.get("q"), v.getString("title") + " " + v.optString("description") + " "
                        + v.getString("author"))
                        && (!query.containsKey("min-duration") || d > Integer.parseInt(query.get("min-duration")))
                        && (!query.containsKey("max-duration") || d < Integer.parseInt(query.get("max-duration")))
                        && publishedWithin(query.get("time"), v.getString("published"))) {
                    ids.add(id);
                }
            }
            sort(ids, videos, query.get("orderby"));
            sendFeed(exchange, base, videos, ids, query);
        } else if (p.length == 5 && p[3].equals("videos") && videos.has(p[4])) {
            send(exchange, 200, "application/atom+xml", "<?xml version='1.0' encoding='UTF-8'?>"
                    + entry(base, p[4], videos.getJSONObject(p[4]), NAMESPACES));
        } else if (p.length == 6 && p[3].equals("videos") && p[5].equals("related") && videos.has(p[4])) {
            List<String> ids = new ArrayList<String>();
            JSONArray related = videos.getJSONObject(p[4]).optJSONArray("related");
            for (int i = 0; related != null && i < related.length(); i++) {
                ids.add(related.getString(i));
            }
            sendFeed(exchange, base, videos, ids, query);
        } else if (p.length == 6 && p[3].equals("users") && p[5].equals("uploads")) {
            List<String> ids = new ArrayList<String>();
            for (String id : keys(videos)) {
                if (videos.getJSONObject(id).getString("author").equals(p[4])) {
                    ids.add(id);
                }
            }
            sort(ids, videos, "published");
            sendFeed(exchange, base, videos, ids, query);
        } else if (p.length == 4 && p[3].equals("channels")) {
            JSONObject channels = data.getJSONObject("channels");
            StringBuilder entries = new StringBuilder();
            List<String> users = new ArrayList<String>();
            for (String user : keys(channels)) {
                JSONObject c = channels.getJSONObject(user);
                if (matches(query.get("q"), c.getString("title") + " " + c.getString("summary"))) {
                    users.add(user);
                }
            }
            List<String> page = page(users, query);
            for (String user : page) {
                JSONObject c = channels.getJSONObject(user);
                int count = 0;
                for (String id : keys(videos)) {
                    count += videos.getJSONObject(id).getString("author").equals(user) ? 1 : 0;
                }
                entries.append("<entry><title>").append(xml(c.getString("title"))).append("</title><summary>")
                        .append(xml(c.getString("summary"))).append("</summary><yt:channelId>UC").append(user)
                        .append("</yt:channelId><gd:feedLink rel='http://gdata.youtube.com/schemas/2007#user.uploads'")
                        .append(" href='").append(xml(base + "/feeds/api/users/" + user + "/uploads?v=2"))
                        .append("' countHint='").append(count).append("'/><media:thumbnail url='")
                        .append(xml(base + "/i/" + user + "/default.jpg")).append("'/></entry>");
            }
            send(exchange, 200, "application/atom+xml", feed(users.size(), query, entries));
        } else {
            send(exchange, 404, "text/plain", "Not Found");
        }
    }

    private static void sendFeed(HttpExchange exchange, String base, JSONObject videos, List<String> ids,
                                 Map<String, String> query) throws IOException, JSONException {
        StringBuilder entries = new StringBuilder();
        for (String id : page(ids, query)) {
            entries.append(entry(base, id, videos.getJSONObject(id), ""));
        }
        send(exchange, 200, "application/atom+xml", feed(ids.size(), query, entries));
    }

    /** The ids of the page that start-index (1-based) and max-results (25 by default) ask for. */
    private static List<String> page(List<String> ids, Map<String, String> query) {
        int start = query.containsKey("start-index") ? Integer.parseInt(query.get("start-index")) : 1;
        int max = query.containsKey("max-results") ? Integer.parseInt(query.get("max-results")) : 25;
        // max-results has no upper bound in this stub, while the real API refuses values above 50.
        return ids.subList(Math.min(start - 1, ids.size()), Math.min(start - 1 + max, ids.size()));
    }

    private static String feed(int total, Map<String, String> query, StringBuilder entries) {
        // The feed carries only openSearch:totalResults; real GData feeds also give
        // openSearch:startIndex and openSearch:itemsPerPage, which clients use for paging.
        return "<?xml version='1.0' encoding='UTF-8'?><feed" + NAMESPACES + "><title>Feed</title>"
                + "<openSearch:totalResults>" + total + "</openSearch:totalResults>" + entries + "</feed>";
    }

    private static String entry(String base, String id, JSONObject v, String namespaces) throws JSONException {
        String author = v.getString("author");
        // favoriteCount and numDislikes are always 0 here, unlike the real entries, which carry
        // each video's counts.
        return "<entry" + namespaces + "><id>tag:youtube.com,2008:video:" + id + "</id>"
                + "<published>" + v.getString("published") + "</published>"
                + "<title>" + xml(v.getString("title")) + "</title>"
                + "<link rel='alternate' type='text/html' href='http://www.youtube.com/watch?v=" + id + "'/>"
                + "<link rel='http://gdata.youtube.com/schemas/2007#video.related' type='application/atom+xml' href='"
                + xml(base + "/feeds/api/videos/" + id + "/related?v=2") + "'/>"
                + "<author><name>" + author + "</name><uri>" + xml(base + "/feeds/api/users/" + author)
                + "</uri></author>" + (v.optBoolean("hd") ? "<yt:hd/>" : "")
                + "<media:group><media:category label='" + v.getString("category") + "'>" + v.getString("category")
                + "</media:category><media:description type='plain'>" + xml(v.optString("description"))
                + "</media:description><media:thumbnail url='" + xml(base + "/vi/" + id + "/default.jpg")
                + "' yt:name='default'/><media:thumbnail url='" + xml(base + "/vi/" + id + "/hqdefault.jpg")
                + "' yt:name='hqdefault'/><yt:duration seconds='" + v.getInt("duration") + "'/><yt:videoid>" + id
                + "</yt:videoid></media:group><yt:statistics favoriteCount='0' viewCount='" + v.getLong("views")
                + "'/><yt:rating numDislikes='0' numLikes='" + v.getLong("likes") + "'/></entry>";
    }

    /** Every word of q (case-insensitive) is in the text; no q matches all. */
    static boolean matches(String q, String text) {
        if (q == null) {
            return true;
        }
        for (String word : q.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.toLowerCase(Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** time: today, this_week or this_month keeps what was published in the last 1, 7 or 30 days; else all. */
    private static boolean publishedWithin(String time, String published) {
        int days = "today".equals(time) ? 1 : "this_week".equals(time) ? 7 : "this_month".equals(time) ? 30 : 0;
        return days == 0 || Instant.parse(published).isAfter(Instant.now().minus(days, ChronoUnit.DAYS));
    }

    /** orderby: published, viewCount, rating (likes), anything else (relevance) keeps the data's order. */
    private static void sort(List<String> ids, final JSONObject videos, final String orderBy) {
        final String key = "published".equals(orderBy) ? "published" : "viewCount".equals(orderBy) ? "views"
                : "rating".equals(orderBy) ? "likes" : null;
        if (key == null) {
            return;
        }
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                JSONObject va = videos.optJSONObject(a);
                JSONObject vb = videos.optJSONObject(b);
                return key.equals("published") ? vb.optString(key).compareTo(va.optString(key))
                        : Long.compare(vb.optLong(key), va.optLong(key));
            }
        });
    }

    static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<String>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
                .replace("\"", "&quot;");
    }
}
