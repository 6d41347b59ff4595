/*
 * Performs the login and the session check over HttpURLConnection, synchronously, so callers must
 * run both off the main thread. login posts the form and reads the session cookie from the
 * response headers. isLoggedIn sends a stored session to the top page and reads the auth flag
 * header. Both go through open(), which turns off redirect following and adds the static user
 * agent when one is set.
 */
package playmusic.android.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import playmusic.android.AppConfig;

/**
 * Signs in to NicoNico: the secure login form answers a good password with the {@code user_session} cookie;
 * the top page's {@code x-niconico-authflag} header tells whether a session is still signed in.
 */
public class NicoLogin {
    private static final String TAG = "NicoLogin";
    private static final String SESSION_COOKIE = "user_session";

    /**
     * Shared by every call and read by open() for each connection, so it must be set before login
     * or isLoggedIn to take effect.
     */
    private static String userAgent;

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    public static LoginResult login(String mailTel, String password) {
        LoginResult result = new LoginResult();
        HttpURLConnection connection = null;
        try {
            connection = open(AppConfig.NICO_SECURE_HOST + "/secure/login?site=niconico");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Both fields are URL-encoded as UTF-8 to match the form content type; mailTel and
            // password must not be null.
            String body = "mail_tel=" + URLEncoder.encode(mailTel, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // This call sends the request; only the headers are used, not the status. Because
            // redirects are off, the Set-Cookie headers read are those of the login response
            // itself, not of a redirect target.
            connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    continue;
                }
                for (String value : header.getValue()) {
                    for (HttpCookie cookie : HttpCookie.parse(value)) {
                        // A cookie whose value is "deleted" is skipped, and when several session
                        // cookies arrive the last one kept wins.
                        if (SESSION_COOKIE.equals(cookie.getName()) && !"deleted".equals(cookie.getValue())) {
                            result.session = SESSION_COOKIE + "=" + cookie.getValue();
                        }
                    }
                }
            }
            result.success = result.session != null;
            if (!result.success) {
                result.error = "login rejected";
            }
        } catch (IOException e) {
            Log.w(TAG, "login failed", e);
            result.error = "network error";
            result.cause = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    public static boolean isLoggedIn(String session) {
        if (TextUtils.isEmpty(session)) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = open(AppConfig.NICO_WWW_HOST + "/");
            connection.setRequestProperty("Cookie", session);
            connection.getResponseCode();
            String flag = connection.getHeaderField("x-niconico-authflag");
            // A missing header or "0" means not signed in; any other value counts as signed in.
            return flag != null && !"0".equals(flag);
        } catch (IOException e) {
            Log.w(TAG, "login check failed", e);
            // Network failures report false, the same as a signed-out session.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (!TextUtils.isEmpty(userAgent)) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        return connection;
    }
}
