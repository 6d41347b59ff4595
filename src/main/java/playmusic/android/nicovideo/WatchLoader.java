/*
 * Resolves a nicovideo watch URI to a direct video URL through a chain of cookie-carrying HTTP
 * requests. execute moves the URI onto the smartphone host, loads that page and scrapes its hidden
 * fields (API URL, watch id, premium and quality flags), then calls the watch API for an auth key,
 * or in fallback mode switches to the PC user agent and visits the original page for cookies.
 * requestVideoInfo then POSTs to getflv and parses the query-string reply. One CookieManager per
 * run stores cookies from every response and builds the Cookie header for each later request, with
 * the session cookie appended.
 */
package playmusic.android.nicovideo;

import static playmusic.android.nicovideo.NicoVideoProvider.TAG;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velvanor.android.task.CancelCheck;
import com.velvanor.android.task.TaskWork;
import com.velvanor.android.videoresolver.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import playmusic.android.AppConfig;

class WatchLoader implements TaskWork {
    final NicoVideoProvider provider;
    private final Uri sourceUri;
    /**
     * Created anew in each execute call; every request helper reads it, so none may run before
     * execute sets it up.
     */
    private CookieManager cookieManager;
    private String userAgent;
    /**
     * Session cookie from the credential store, appended to every Cookie header that
     * buildCookieHeader builds.
     */
    private String sessionCookie;
    // parse page
    private String watchApiUrl;
    /**
     * Filled from the watch API JSON; if it stays empty, requestVideoInfo either fails or switches
     * to the fallback form.
     */
    private String watchAuthKey;
    private String watchId;
    private boolean premium;
    private boolean forceLow;
    /**
     * Quality codes ordered high (4), middle (2), low (1), holding only those whose page flag is
     * 1; the first entry is the default pick.
     */
    private String[] availableQualities;

    WatchLoader(NicoVideoProvider provider, Uri sourceUri) {
        this.provider = provider;
        this.sourceUri = sourceUri;
    }

    @Override
    public Response execute(CancelCheck cancelCheck) {
        // Both early returns use the 403 code, while failures later in the run use code 1.
        if (provider.userInfoStore == null) {
            // cannot login
            return Response.create(provider, 403, "UserInfoStore is not set");
        }

        sessionCookie = provider.userInfoStore.getSession();
        if (TextUtils.isEmpty(sessionCookie)) {
            return Response.create(provider, 403, "session cookie is empty");
        }

        userAgent = provider.userInfoStore.getMobileUserAgent();

        try {
            // Clears the process-wide default handler so HttpURLConnection neither adds nor stores
            // cookies on its own; cookies flow only through this run's cookieManager via
            // applyRequestHeaders and storeCookies.
            CookieHandler.setDefault(null);
            cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            Uri spHost = Uri.parse(AppConfig.NICO_SP_HOST);
            Uri watchUri = sourceUri.buildUpon().scheme(spHost.getScheme()).encodedAuthority(spHost.getEncodedAuthority()).build();
            loadWatchPage(watchUri);
            // Order matters: loadWatchPage must set watchApiUrl and store cookies before the API
            // call. With no API URL and fallback off, nothing more is fetched and requestVideoInfo
            // returns the missing auth key error.
            if (!TextUtils.isEmpty(watchApiUrl)) {
                loadWatchApi(watchUri);
            } else if (provider.fallbackEnabled) {
                // WatchApiUrlがとれなかったときのみ
                // フォールバック用のUAをセット
                userAgent = provider.userInfoStore.getPcUserAgent();
                // 元のページにアクセスしてCookieを取得
                touchWatchPage(sourceUri);
            }
            // watchUri is passed even in fallback, so the Origin and Referer sent to getflv name
            // the smartphone host.
            return requestVideoInfo(watchUri);
        } catch (Exception e) {
            Log.w(TAG, "failed to find video location", e);
            // Any exception from requests, parsing or URI building becomes an error response with
            // code 1 instead of propagating to the task.
            return Response.create(provider, 1, e.getMessage());
        }
    }

    /**
     * Same request as loadWatchPage but the body is discarded; it only gathers the page's cookies
     * under the current user agent.
     */
    private void touchWatchPage(Uri watchUri) throws IOException, URISyntaxException {
        URL watchPage = new URL(watchUri.toString());
        HttpURLConnection connection = (HttpURLConnection) watchPage.openConnection();
        applyRequestHeaders(connection, watchUri);
        try {
            connection.connect();
            readResponse(connection);
            storeCookies(connection, watchUri);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void loadWatchPage(Uri watchUri) throws IOException, URISyntaxException {
        URL watchPage = new URL(watchUri.toString());
        HttpURLConnection connection = (HttpURLConnection) watchPage.openConnection();
        // Headers have to be set before connect, because request properties can't be changed once
        // the connection is made.
        applyRequestHeaders(connection, watchUri);
        try {
            connection.connect();
            String response = readResponse(connection);
            // Cookies from this page are stored before parsing so the watch API call that follows
            // can send them.
            storeCookies(connection, watchUri);
            parseWatchPage(response);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void loadWatchApi(Uri watchUri)
            throws IOException, URISyntaxException, JSONException {
        if (TextUtils.isEmpty(watchApiUrl)) {
            Log.d(TAG, "mWatchApiUrl is empty");
            return;
        }

        URL apiPage = new URL(watchApiUrl);
        String apiProtocol = apiPage.getProtocol();
        // watchAuthKey stays unset unless the URL scraped from the page is http or https on the
        // same host as the watch page, so the session cookie is only sent to that host.
        if (!("http".equalsIgnoreCase(apiProtocol) || "https".equalsIgnoreCase(apiProtocol))
                || !apiPage.getHost().equalsIgnoreCase(watchUri.getHost())) {
            Log.w(TAG, "watch API URL is not on the watch page host");
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) apiPage.openConnection();
        connection.setRequestProperty("Accept", "application/json, text/javascript, */*; q=0.01");
        connection.setRequestProperty("Accept-Language", "ja,en-US;q=0.8,en;q=0.6");
        // Origin is the watch page's scheme plus authority, and Referer is its full URI, matching
        // what a request made from that page carries.
        connection.setRequestProperty("Origin", watchUri.getScheme() + "://" + watchUri.getAuthority());
        connection.setRequestProperty("Referer", watchUri.toString());
        applyRequestHeaders(connection, watchUri);
        try {
            connection.connect();
            String response = readResponse(connection);
            storeCookies(connection, watchUri);
            // watch_auth_keyを取得
            JSONObject object = new JSONObject(response);
            Log.d(TAG, "json object length=" + object.length());
            // optString gives an empty string when the key is absent, which requestVideoInfo
            // treats the same as a missing key.
            watchAuthKey = object.optString("watchAuthKey");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void parseWatchPage(String response) {
        // Each hidden field comes from an element id's value attribute; a missing element only
        // logs and leaves the field at its default (null or false).
        Document doc = Jsoup.parse(response);
        Element watchApiUrlElement = doc.getElementById("jsWatchApiUrl");
        if (watchApiUrlElement != null) {
            watchApiUrl = watchApiUrlElement.attr("value");
        } else {
            Log.w(TAG, "could not find #jsWatchApiUrl");
        }

        Element watchIdElement = doc.getElementById("jsWatchId");
        if (watchIdElement != null) {
            watchId = watchIdElement.attr("value");
        } else {
            Log.w(TAG, "could not find #jsWatchId");
        }

        Element premiumElement = doc.getElementById("jsIsPremium");
        if (premiumElement != null) {
            // Only the exact string 1 counts as true; any other value, including empty, is false.
            premium = "1".equals(premiumElement.attr("value"));
        } else {
            Log.w(TAG, "could not find #jsIsPremium");
        }

        Element forceLowElement = doc.getElementById("jsForceLow");
        if (forceLowElement != null) {
            forceLow = "1".equals(forceLowElement.attr("value"));
        } else {
            Log.w(TAG, "could not find #jsForceLow");
        }
        // Array order sets priority: the list stays high to low, so availableQualities[0] is the
        // best quality whose flag is 1.
        String qualityElementIds[][] = {
                {"jsVideoQualityHigh", "4"},
                {"jsVideoQualityMiddle", "2"},
                {"jsVideoQualityLow", "1"}
        };
        List<String> qualityList = new ArrayList<String>();
        for (String[] qualityDef : qualityElementIds) {
            Element element = doc.getElementById(qualityDef[0]);
            if (element != null) {
                if ("1".equals(element.attr("value"))) {
                    qualityList.add(qualityDef[1]);
                } else {
                    Log.d(TAG, qualityDef[0] + " is not available.");
                }
            } else {
                Log.w(TAG, "could not find #" + qualityDef[0]);
            }
        }
        availableQualities = qualityList.toArray(new String[qualityList.size()]);
        // 視聴制限の記述があればその周辺をログに出す
        final int base = response.indexOf("視聴制限");
        // Logs up to 20 chars on each side of the first restriction notice, with bounds clamped to
        // the text, e.g. a match at index 5 starts the excerpt at 0.
        if (base >= 0) {
            final int softCap = 20;
            final String keyword = "視聴制限";
            int i = Math.max(0, base - softCap);
            int j = Math.min(response.length(), base + keyword.length() + softCap);
            Log.w(TAG, "視聴制限あり: " + response.substring(i, j));
        }
    }

    private Response requestVideoInfo(Uri uri) throws IOException, URISyntaxException {
        // videoId comes from the URI path and names the result, while requestId prefers the page's
        // watch id for the API call.
        String videoId = provider.getVideoId(uri);
        String requestId;
        if (!TextUtils.isEmpty(watchId)) {
            requestId = watchId;
        } else {
            requestId = provider.getVideoId(uri);
        }
        if (TextUtils.isEmpty(requestId)) {
            return Response.create(provider, 1, "failed to extract videoId");
        }
        // fallback switches the getflv request to the PC form, which sends only v with plainer
        // Accept and Content-Type headers.
        boolean fallback = false;
        if (TextUtils.isEmpty(watchAuthKey)) {
            if (!provider.fallbackEnabled) {
                return Response.create(provider, 1, "mWatchAuthKey is null");
            }
            Log.d(TAG, "mWatchAuthKey is null. Falling back to getFlvUrlPC");
            fallback = true;
        }
        String selectedQuality = null;
        // The auth key check runs first, so without fallback its error wins; with fallback, an
        // empty list just sends no eco value.
        if (availableQualities == null || availableQualities.length == 0) {
            if (provider.fallbackEnabled) {
                Log.d(TAG, "mAvailableQualities is empty. Falling back to getFlvUrlPC");
                fallback = true;
                selectedQuality = null;
            } else {
                return Response.create(provider, 1, "mAvailableQualities is empty");
            }
        } else {
            selectedQuality = availableQualities[0];
            // Non-premium or forced-low accounts always ask for eco=1, e.g. qualities {4,2,1} with
            // premium false send 1 instead of 4.
            if (!premium || forceLow) {
                Log.d(TAG, "Force changing quality to low");
                selectedQuality = "1";
            }
        }

        Uri getflvUri = Uri.parse(AppConfig.NICO_FLAPI_HOST + "/api/getflv");
        Log.d(TAG, "getflvUri:" + getflvUri);

        URL apiUrl = new URL(getflvUri.toString());
        HttpURLConnection connection = (HttpURLConnection) apiUrl.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // Redirects are not followed, so the body read is the first response's body.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Connection", "close");
        if (fallback) {
            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        } else {
            connection.setRequestProperty("Accept", "text/plain, */*; q=0.01");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        }
        connection.setRequestProperty("Accept-Language", "ja,en-US;q=0.8,en;q=0.6");
        connection.setRequestProperty("Origin",
                uri.getScheme() + "://" + uri.getAuthority()
        );
        connection.setRequestProperty("Referer", uri.toString());
        // Cookies here are looked up for the getflv host, not the watch page.
        applyRequestHeaders(connection, getflvUri);

        // The form body is written and closed before the response is read; getOutputStream already
        // opens the connection, so the later connect adds nothing.
        try {
            // Create body
            OutputStream outputStream = connection.getOutputStream();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            if (fallback) {
                nameValuePairs.add(new BasicNameValuePair("v", requestId));
            } else {
                nameValuePairs.add(new BasicNameValuePair("device", "iphone3"));
                nameValuePairs.add(new BasicNameValuePair("watch_auth_key", watchAuthKey));
                nameValuePairs.add(new BasicNameValuePair("v", requestId));
                nameValuePairs.add(new BasicNameValuePair("eco", selectedQuality));
            }
            UrlEncodedFormEntity getflvRequestEntity = new UrlEncodedFormEntity(nameValuePairs);
            getflvRequestEntity.writeTo(outputStream);
            outputStream.close();

            connection.connect();
            String getflvResponse = readResponse(connection);
            Log.d(TAG, "getflv response length:" + getflvResponse.length());
            storeCookies(connection, getflvUri);
            // the getflv response is a query string; parse it through a dummy URL
            final String prefix = "http://example.com/?";
            String url = Uri.parse(prefix + getflvResponse).getQueryParameter("url");
            if (TextUtils.isEmpty(url)) {
                return Response.create(provider, 1, "failed to parse getflv response");
            }
            Uri flvUri = Uri.parse(url);
            String title = videoId + ".mp4";
            String filename = videoId + ".mp4";
            Bundle extraParams = new Bundle();
            // The Cookie and User-Agent the download must send come back in the extras; the
            // cookies are those stored this run that match the video URL, plus the session cookie.
            extraParams.putString("Cookie", buildCookieHeader(flvUri, new HashMap<String, List<String>>()));
            extraParams.putString("User-Agent", userAgent);
            return Response.create(provider, flvUri, title, filename, extraParams);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void applyRequestHeaders(HttpURLConnection connection, Uri uri)
            throws IOException, URISyntaxException {
        if (!TextUtils.isEmpty(userAgent)) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        String cookie = buildCookieHeader(uri, connection.getRequestProperties());
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Joins the stored cookies for the URI, each followed by ;, then appends the session cookie,
     * e.g. a=1 and b=2 with session s=3 give a=1;b=2;s=3; with no session the trailing ; is
     * dropped.
     */
    private String buildCookieHeader(Uri uri, Map<String, List<String>> extra)
            throws IOException, URISyntaxException {
        URI u = new URI(uri.toString());
        Map<String, List<String>> cookieMap = cookieManager.get(u, extra);
        List<String> cookies = cookieMap.get("Cookie");
        StringBuilder cookieHeader = new StringBuilder();
        if (cookies != null) {
            for (String s : cookies) {
                cookieHeader.append(s + ";");
            }
        }
        String cookie;
        if (TextUtils.isEmpty(sessionCookie)) {
            cookie = cookieHeader.substring(0, cookieHeader.length() - 1);
        } else {
            cookie = cookieHeader.substring(0, cookieHeader.length()) + sessionCookie;
        }
        return cookie;
    }

    private String readResponse(HttpURLConnection connection)
            throws IOException {
        String response;
        StringBuilder responseBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "UTF-8"));
            final int BUFFER_LEN = 1024;
            char[] buffer = new char[BUFFER_LEN];
            // Reads 1024-char chunks until read returns -1, decoding the body as UTF-8 whatever
            // charset the server declares.
            for (; ; ) {
                int n = reader.read(buffer);
                if (n < 0) {
                    break;
                }
                responseBuilder.append(buffer, 0, n);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        response = responseBuilder.toString();
        return response;
    }

    private void storeCookies(HttpURLConnection connection, Uri uri)
            throws IOException, URISyntaxException {
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        URI u = new URI(uri.toString());
        // CookieManager.put takes the Set-Cookie headers and records them for this URI under the
        // ACCEPT_ALL policy set in execute.
        cookieManager.put(u, headerFields);
    }
}
