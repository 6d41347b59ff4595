// Stand-in for the music API the app asks for rankings and artists (music-api.example): /mrank/ (a country's
// chart, optionally of one genre), /mrank.year/ (a year's songs) and /artist/ (artists by language), over music.json.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers charts and artist lists from music.json, reread on each request: a chart keeps tracks
 * charted in the lowercased country (and of the genre, if one is asked) or from the asked year,
 * sorts them by descending score (that country's entry, or for a year the sum of all entries) and
 * ranks them from 1 with an image URL on the request's own host. Artist names fall back to
 * English, sort by reading when lang is ja, and carry the uppercased first letter of their sort
 * key.
 */
class MusicApiSite extends Site {
    @Override
    protected String[] hostSettings() {
        return new String[] {"MUSIC_API_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        JSONObject data = data("music.json");
        if (path.equals("/mrank/") || path.equals("/mrank.year/")) {
            final String country = query.get("country");
            final boolean byYear = path.equals("/mrank.year/");
            if (byYear ? !query.containsKey("year") : country == null) {
                send(exchange, 400, "application/json", "{\"error\": \"country or year missing\"}");
                return;
            }
            List<JSONObject> tracks = new ArrayList<JSONObject>();
            JSONArray all = data.getJSONArray("tracks");
            for (int i = 0; i < all.length(); i++) {
                JSONObject t = all.getJSONObject(i);
                if (byYear ? String.valueOf(t.getInt("year")).equals(query.get("year"))
                        : t.getJSONObject("charts").has(country.toLowerCase(Locale.ROOT))
                        && (!query.containsKey("genre") || query.get("genre").equals(t.getString("genre")))) {
                    tracks.add(t);
                }
            }
            Collections.sort(tracks, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Integer.compare(score(b), score(a));
                }

                /** The chart score in the country; for a year, the sum over the countries. */
                private int score(JSONObject t) {
                    JSONObject charts = t.optJSONObject("charts");
                    int score = 0;
                    for (String c : GdataSite.keys(charts)) {
                        score += byYear || c.equals(country.toLowerCase(Locale.ROOT)) ? charts.optInt(c) : 0;
                    }
                    return score;
                }
            });
            JSONArray answer = new JSONArray();
            for (int i = 0; i < tracks.size(); i++) {
                answer.put(new JSONObject().put("rank", i + 1).put("title", tracks.get(i).getString("title"))
                        .put("artist", tracks.get(i).getString("artist"))
                        .put("image", base(exchange) + "/image/" + enc(tracks.get(i).getString("title")) + ".jpg"));
            }
            send(exchange, 200, "application/json", new JSONObject().put("tracks", answer).toString());
        } else if (path.equals("/artist/")) {
            String lang = query.containsKey("lang") ? query.get("lang") : "en";
            List<String[]> artists = new ArrayList<String[]>();
            JSONArray all = data.getJSONArray("artists");
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if ("1".equals(query.get("japanese_only")) && !a.getBoolean("japanese")) {
                    continue;
                }
                JSONObject names = a.getJSONObject("name");
                String name = names.has(lang) ? names.getString(lang) : names.getString("en");
                String sortKey = lang.equals("ja") && a.has("reading") ? a.getString("reading") : name;
                artists.add(new String[] {sortKey, name});
            }
            Collections.sort(artists, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    return a[0].compareTo(b[0]);
                }
            });
            JSONArray answer = new JSONArray();
            for (String[] a : artists) {
                answer.put(new JSONObject().put("name", a[1])
                        .put("initial", a[0].substring(0, 1).toUpperCase(Locale.ROOT)));
            }
            send(exchange, 200, "application/json", new JSONObject().put("artists", answer).toString());
        } else {
            send(exchange, 404, "application/json", "{\"error\": \"not found\"}");
        }
    }
}
