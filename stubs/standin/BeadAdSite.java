// Stand-in for the bead ad server (host setting BEAD_AD_HOST): the ad JSON (/ad/json/), the ad images and
// the impression beacon (/imp/beacon.gif), over the placements of bead_ads.json.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeadAdSite extends Site {
    /** A 1x1 transparent GIF. */
    private static final byte[] BEACON = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1,
            33, -7, 4, 1, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
    private static final List<String> IMPRESSIONS = Collections.synchronizedList(new ArrayList<String>());

    /** The ad requests answered so far ("sid count orientation"). */
    public static List<String> requests() {
        return REQUESTS;
    }

    /** The impression ids the beacon received so far. */
    public static List<String> impressions() {
        return IMPRESSIONS;
    }

    @Override
    protected String[] hostSettings() {
        return new String[] {"BEAD_AD_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        if (path.equals("/ad/json/")) {
            adJson(exchange, query);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            String[] name = path.substring("/img/".length(), path.length() - ".png".length()).split("-");
            boolean landscape = name.length > 1 && name[1].equals("landscape");
            sendBytes(exchange, "image/png", image(landscape ? 300 : 250, landscape ? 250 : 300));
        } else if (path.equals("/imp/beacon.gif")) {
            IMPRESSIONS.add(String.valueOf(query.get("impid")));
            sendBytes(exchange, "image/gif", BEACON);
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    /**
     * The ad of the placement sid: from the ad at index count, the first one whose aid is not in the aid list
     * already received (all received: the one at count). Icon requests (cparam=alertad) get the "ads" form.
     * An unknown sid gets "{}", which means no ad.
     */
    private void adJson(HttpExchange exchange, Map<String, String> query) throws IOException, JSONException {
        String sid = query.get("sid");
        int count = Integer.parseInt(query.containsKey("count") ? query.get("count") : "0");
        String orientation = "landscape".equals(query.get("orientation")) ? "landscape" : "portrait";
        REQUESTS.add(sid + " " + count + " " + orientation);
        JSONArray ads = data("bead_ads.json").getJSONObject("placements").optJSONArray(sid);
        if (ads == null || ads.length() == 0) {
            send(exchange, 200, "application/json", "{}");
            return;
        }
        List<String> received = query.containsKey("aid") ? Arrays.asList(query.get("aid").split("\\|"))
                : Collections.<String>emptyList();
        JSONObject ad = ads.getJSONObject(count % ads.length());
        for (int i = 0; i < ads.length(); i++) {
            JSONObject candidate = ads.getJSONObject((count + i) % ads.length());
            if (!received.contains(String.valueOf(candidate.getInt("aid")))) {
                ad = candidate;
                break;
            }
        }
        int aid = ad.getInt("aid");
        String base = base(exchange);
        String impid = "imp-" + aid + "-" + count;
        JSONObject answer = new JSONObject();
        if ("alertad".equals(query.get("cparam"))) {
            JSONObject icon = new JSONObject().put("href", base + "/click/" + aid)
                    .put("src", base + "/img/" + aid + "-" + orientation + ".png")
                    .put("title", ad.getString("title")).put("text", ad.getString("text"))
                    .put("type", "icon").put("impid", impid);
            answer.put("ads", new JSONArray().put(icon)).put("aid", aid).put("action_type", ad.getString("action_type"));
        } else {
            answer.put("href", base + "/click/" + aid).put("src", base + "/img/" + aid + "-" + orientation + ".png")
                    .put("aid", aid).put("action_type", ad.getString("action_type")).put("impid", impid)
                    .put("alt", URLEncoder.encode(ad.getString("label") + "&" + ad.getString("animation")
                            + "&6&1&0&" + aid, "UTF-8"));
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    /**
     * Every ad image here is a generated solid fill in one colour, not the ad artwork a real ad
     * server would send.
     */
    private static byte[] image(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3366cc));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendBytes(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
