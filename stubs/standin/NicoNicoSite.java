// Stand-in for NicoNico: the login form (secure.nicovideo.jp), the top and watch pages (www), the smartphone
// watch page and watch API (sp) and getflv (flapi), over the users and videos of videos.json.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes each request by host setting and path, reading users and videos from videos.json. Login
 * matches mail_tel and password and sets a user_session value built from the user's id and a hash
 * of mail and password; signedInUser recomputes that value for each user to find whom a cookie
 * belongs to. The top page reports 0, 1 or 3 in x-niconico-authflag for signed out, signed in and
 * premium. The smartphone watch page lists the watch API URL and quality flags as hidden inputs;
 * the API's watchAuthKey, a hash of session and id, must match when sent to getflv, and without it
 * getflv uses eco 4.
 */
class NicoNicoSite extends Site {
    private static final String[] QUALITY_IDS = {"4", "jsVideoQualityHigh", "2", "jsVideoQualityMiddle",
            "1", "jsVideoQualityLow"};

    @Override
    protected String[] hostSettings() {
        return new String[] {"NICO_SECURE_HOST", "NICO_WWW_HOST", "NICO_SP_HOST", "NICO_FLAPI_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        JSONObject user = signedInUser(exchange);
        if (hostSetting.equals("NICO_SECURE_HOST") && path.equals("/secure/login")) {
            login(exchange);
        } else if (hostSetting.equals("NICO_WWW_HOST") && path.equals("/")) {
            String flag = user == null ? "0" : user.getBoolean("premium") ? "3" : "1";
            exchange.getResponseHeaders().set("x-niconico-authflag", flag);
            send(exchange, 200, "text/html", "<html><body>niconico</body></html>");
        } else if (hostSetting.equals("NICO_WWW_HOST") && path.startsWith("/watch/")) {
            setCookie(exchange, "nicohistory", enc(path.substring("/watch/".length()) + ":pc"));
            send(exchange, 200, "text/html", "<html><body>watch</body></html>");
        } else if (hostSetting.equals("NICO_SP_HOST") && path.startsWith("/watch/")) {
            watchPage(exchange, path.substring("/watch/".length()), user);
        } else if (hostSetting.equals("NICO_SP_HOST") && path.equals("/api/watch")) {
            String id = query(exchange).get("v");
            if (user == null || video(id) == null) {
                send(exchange, 403, "application/json", "{\"status\":\"fail\"}");
            } else {
                send(exchange, 200, "application/json", new JSONObject().put("status", "ok")
                        .put("watchAuthKey", authKey(cookies(exchange).get("user_session"), id)).toString());
            }
        } else if (hostSetting.equals("NICO_FLAPI_HOST") && path.equals("/api/getflv")) {
            getflv(exchange, user);
        } else {
            send(exchange, 404, "text/html", "not found");
        }
    }

    /** A good mail and password get the session cookie; either way the form redirects. */
    private void login(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> form = form(exchange);
        JSONArray users = data("videos.json").getJSONObject("nicovideo").getJSONArray("users");
        exchange.getResponseHeaders().set("Location", "/secure/login?message=cant_login");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("mail").equals(form.get("mail_tel"))
                    && user.getString("password").equals(form.get("password"))) {
                setCookie(exchange, "user_session", session(user));
                exchange.getResponseHeaders().set("Location", "/");
            }
        }
        send(exchange, 302, "text/html", "");
    }

    private void watchPage(HttpExchange exchange, String id, JSONObject user) throws IOException, JSONException {
        JSONObject video = video(id);
        if (video == null) {
            send(exchange, 404, "text/html", "<html><body>動画が見つかりません</body></html>");
            return;
        }
        if (user == null) {
            send(exchange, 200, "text/html", "<html><body>ログインしてください</body></html>");
            return;
        }
        setCookie(exchange, "nicohistory", enc(id + ":sp"));
        StringBuilder page = new StringBuilder("<html><body><h1>").append(video.getString("title")).append("</h1>");
        page.append(input("jsWatchApiUrl", base(exchange) + "/api/watch?v=" + enc(id)));
        page.append(input("jsWatchId", id));
        page.append(input("jsIsPremium", user.getBoolean("premium") ? "1" : "0"));
        page.append(input("jsForceLow", "0"));
        String qualities = video.getJSONArray("qualities").toString();
        for (int i = 0; i < QUALITY_IDS.length; i += 2) {
            page.append(input(QUALITY_IDS[i + 1], qualities.contains("\"" + QUALITY_IDS[i] + "\"") ? "1" : "0"));
        }
        send(exchange, 200, "text/html", page.append("</body></html>").toString());
    }

    /** The stream location of the video at the asked quality; the smartphone form needs the watch API's key. */
    private void getflv(HttpExchange exchange, JSONObject user) throws IOException, JSONException {
        Map<String, String> form = form(exchange);
        String id = form.get("v");
        if (user == null || video(id) == null) {
            send(exchange, 200, "text/plain", "closed=1&done=true");
            return;
        }
        String eco = "4";
        if (form.containsKey("watch_auth_key")) {
            if (!form.get("watch_auth_key").equals(authKey(cookies(exchange).get("user_session"), id))) {
                send(exchange, 200, "text/plain", "error=invalid_auth_key&done=true");
                return;
            }
            eco = form.get("eco");
        }
        String url = base(exchange) + "/smile?m=" + enc(id) + "&eco=" + enc(eco);
        send(exchange, 200, "text/plain", "thread_id=1&url=" + enc(url) + "&done=true");
    }

    private static JSONObject video(String id) throws JSONException {
        return id == null ? null
                : data("videos.json").getJSONObject("nicovideo").getJSONObject("videos").optJSONObject(id);
    }

    private static String session(JSONObject user) throws JSONException {
        return "user_session_" + user.getString("id") + "_"
                + Integer.toHexString((user.getString("mail") + user.getString("password")).hashCode());
    }

    private static String authKey(String session, String id) {
        return Integer.toHexString((session + "/" + id).hashCode());
    }

    /** The user whose session cookie the request carries, or null. */
    private static JSONObject signedInUser(HttpExchange exchange) throws JSONException {
        String session = cookies(exchange).get("user_session");
        JSONArray users = data("videos.json").getJSONObject("nicovideo").getJSONArray("users");
        for (int i = 0; session != null && i < users.length(); i++) {
            if (session.equals(session(users.getJSONObject(i)))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static String input(String id, String value) {
        return "<input type=\"hidden\" id=\"" + id + "\" value=\"" + value + "\">";
    }
}
