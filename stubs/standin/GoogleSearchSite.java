// Stand-in for Google's basic-HTML video search (www.google.co.jp/search?tbm=vid): a result page over the
// YouTube videos of feeds.json and the Dailymotion videos of videos.json.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleSearchSite extends Site {
    @Override
    protected String[] hostSettings() {
        return new String[] {"GOOGLE_SEARCH_HOST"};
    }

    /** q: words every result has, "site:host" keeps the results of that host; start (0-based) and num page. */
    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> query = query(exchange);
        if (!exchange.getRequestURI().getPath().equals("/search") || query.get("q") == null) {
            send(exchange, 404, "text/html", "<html><body>Not Found</body></html>");
            return;
        }
        String site = "";
        StringBuilder words = new StringBuilder();
        for (String word : query.get("q").split("\\s+")) {
            if (word.startsWith("site:")) {
                site = word.substring("site:".length());
            } else {
                words.append(word).append(' ');
            }
        }
        List<String[]> results = new ArrayList<String[]>();
        JSONObject youtube = data("feeds.json").getJSONObject("videos");
        for (String id : GdataSite.keys(youtube)) {
            JSONObject v = youtube.getJSONObject(id);
            results.add(new String[] {"http://www.youtube.com/watch?v=" + id, v.getString("title"),
                    v.getString("author"), String.valueOf(v.getInt("duration")), v.optString("description")});
        }
        JSONObject dailymotion = data("videos.json").getJSONObject("dailymotion");
        for (String id : GdataSite.keys(dailymotion)) {
            JSONObject v = dailymotion.getJSONObject(id);
            results.add(new String[] {"http://www.dailymotion.com/video/" + id + "_song", v.getString("title"),
                    v.optString("screenname"), String.valueOf(v.optInt("duration")), v.optString("description")});
        }
        List<String[]> found = new ArrayList<String[]>();
        for (String[] r : results) {
            // This stub keeps a result when the site text appears anywhere in its whole URL, so
            // "site:watch" also keeps the YouTube results, while Google's site: operator limits
            // results to the named domain or URL path.
            if (r[0].contains(site) && GdataSite.matches(words.toString().trim(), r[1] + " " + r[2] + " " + r[4])) {
                found.add(r);
            }
        }
        int start = query.containsKey("start") ? Integer.parseInt(query.get("start")) : 0;
        int num = query.containsKey("num") ? Integer.parseInt(query.get("num")) : 10;
        StringBuilder html = new StringBuilder("<html><head><title>" + GdataSite.xml(query.get("q"))
                + " - Google Search</title></head><body><div id=\"ires\"><ol>");
        for (String[] r : found.subList(Math.min(start, found.size()), Math.min(start + num, found.size()))) {
            String link = "/url?q=" + enc(r[0]) + "&amp;sa=U";
            int seconds = Integer.parseInt(r[3]);
            html.append("<li class=\"g\"><table><tr><td><a href=\"").append(link).append("\"><img src=\"")
                    .append(base(exchange)).append("/images?q=tbn:").append(enc(r[0])).append("\"></a></td><td>")
                    .append("<h3 class=\"r\"><a href=\"").append(link).append("\">").append(GdataSite.xml(r[1]))
                    .append("</a></h3><div class=\"s\"><span class=\"f\">").append(seconds / 60).append(':')
                    .append(String.format("%02d", seconds % 60)).append(" - Uploaded by ").append(GdataSite.xml(r[2]))
                    .append("</span><br><span class=\"st\">").append(GdataSite.xml(r[4]))
                    .append("</span></div></td></tr></table></li>");
        }
        send(exchange, 200, "text/html", html.append("</ol></div></body></html>").toString());
    }
}
