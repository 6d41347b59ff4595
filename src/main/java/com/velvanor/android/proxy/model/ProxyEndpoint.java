package com.velvanor.android.proxy.model;

import android.net.Uri;

/**
 * Where the local proxy server listens.
 */
public class ProxyEndpoint {
    private final Uri uri;

    public ProxyEndpoint(Uri uri) {
        this.uri = uri;
    }
}
