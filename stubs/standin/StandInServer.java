// Stand-in for the outside servers the app calls (video sites, feeds, ranking, ads, lock): one local HTTP server
// on 127.0.0.1 that answers for every host the app reads from playmusic.android.AppConfig.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;

import playmusic.android.AppConfig;

/**
 * Starts the stand-in sites, each host on its own port of 127.0.0.1 (the sites share paths, and the app swaps
 * hosts on a URL as the real sites need), and points AppConfig's host settings at them.
 * A site for another host is one more {@link Site} class in this package, added to {@link #SITES}.
 */
public final class StandInServer {
    static Site[] SITES = {
            new YoutubeSite(), new DailymotionSite(), new VimeoSite(), new NicoNicoSite(),
            new BeadAdSite(), new LockSite(),
            new GdataSite(), new GoogleSearchSite(), new DailymotionApiSite(), new MusicApiSite(), new NicoSearchSite(),
    };

    private static StandInServer running;

    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private final Map<String, String> baseUrls = new LinkedHashMap<String, String>();

    /** Starts the server once per class loader and points every AppConfig host at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
            running.listen();
        }
        running.pointAppConfig();
        return running;
    }

    private void listen() throws IOException {
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        for (final Site site : SITES) {
            for (final String setting : site.hostSettings()) {
                HttpServer server = HttpServer.create(
                        new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                server.createContext("/", new HttpHandler() {
                    @Override
                    public void handle(HttpExchange exchange) throws IOException {
                        try {
                            site.handle(setting, exchange);
                        } catch (JSONException | RuntimeException e) {
                            Site.send(exchange, 500, "text/plain", String.valueOf(e));
                        } finally {
                            exchange.close();
                        }
                    }
                });
                server.setExecutor(executor);
                server.start();
                servers.add(server);
                baseUrls.put(setting, "http://127.0.0.1:" + server.getAddress().getPort());
            }
        }
    }

    /** Sets each AppConfig host setting that a site serves to that site's base URL. */
    public void pointAppConfig() {
        for (Map.Entry<String, String> entry : baseUrls.entrySet()) {
            try {
                AppConfig.class.getField(entry.getKey()).set(null, entry.getValue());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no AppConfig." + entry.getKey(), e);
            }
        }
    }

    /** Stops listening (the start command's end). */
    public static synchronized void stop() {
        if (running != null) {
            for (HttpServer server : running.servers) {
                server.stop(0);
            }
            running = null;
        }
    }
}
