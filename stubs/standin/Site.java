// Stand-in for one outside site: the base of the handlers that StandInServer runs, with their request helpers.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses name the host settings they serve and answer each request through these helpers: data
 * rereads a JSON file from stubs/standin on every call, query and form decode name=value pairs
 * (skipping pairs with no name, a repeated name keeping its last value), cookies merges every
 * Cookie header, and send writes a UTF-8 body, passing -1 for an empty one so that no body is
 * sent.
 */
public abstract class Site {
    /** The names of the AppConfig host settings this site answers for. */
    protected abstract String[] hostSettings();

    /** Answers one request made to the host of the given setting. */
    protected abstract void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException;

    /** A data file of this directory (stubs/standin), read as JSON. */
    protected static JSONObject data(String fileName) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File("stubs/standin", fileName).toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read stubs/standin/" + fileName, e);
        }
    }

    /** The scheme and authority the request was sent to. */
    protected static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    protected static Map<String, String> query(HttpExchange exchange) {
        return parse(exchange.getRequestURI().getRawQuery());
    }

    /** The url-encoded form of a POST body. */
    protected static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            body.write(buffer, 0, n);
        }
        return parse(body.toString("UTF-8"));
    }

    protected static Map<String, String> cookies(HttpExchange exchange) {
        Map<String, String> cookies = new HashMap<String, String>();
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
        return cookies;
    }

    protected static void setCookie(HttpExchange exchange, String name, String value) {
        exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
    }

    protected static void send(HttpExchange exchange, int status, String contentType, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    protected static String enc(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<String, String>();
        if (query == null) {
            return map;
        }
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return map;
    }
}
