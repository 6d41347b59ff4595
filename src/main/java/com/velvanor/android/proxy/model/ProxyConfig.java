package com.velvanor.android.proxy.model;

/**
 * Settings of the local proxy server.
 */
public class ProxyConfig {
    public boolean enabled;
}
