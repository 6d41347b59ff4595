// Stand-in for the lock server (host setting LOCK_HOST): GET /<package>/<version> answers whether that app
// version is locked. This stand-in answers "1" (locked) for every app.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LockSite extends Site {
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    /** The paths asked so far ("/<package>/<version>"). */
    public static List<String> requests() {
        return REQUESTS;
    }

    @Override
    protected String[] hostSettings() {
        return new String[] {"LOCK_HOST"};
    }

    @Override
    protected void handle(String hostSetting, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.split("/").length != 3) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        REQUESTS.add(path);
        send(exchange, 200, "text/plain", "1");
    }
}
