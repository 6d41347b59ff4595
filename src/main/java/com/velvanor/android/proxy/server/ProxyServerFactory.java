package com.velvanor.android.proxy.server;

import com.velvanor.android.proxy.ProxyServer;
import com.velvanor.android.proxy.model.ProxyConfig;

public class ProxyServerFactory {
    private static final ProxyServerFactory INSTANCE = new ProxyServerFactory();

    public static ProxyServerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A server for host and port; port 0 takes a free port when it starts.
     */
    public ProxyServer createServer(String host, int port, ProxyConfig config) {
        return new ProxyServer(host, port, config);
    }
}
