/*
 * Each setter stores one value and returns the builder, so calls chain before a single build().
 * With a base, build() appends the path segment "stream" and one query parameter per value, and
 * ProxyServer reads them back by the same names. In that case source, destination and tempFile are
 * dereferenced, so all three must be set first. resume stays false unless set.
 */
package com.velvanor.android.proxy;

import android.net.Uri;

import java.io.File;

/**
 * Builds the URL a player opens to have the local proxy relay a stream and cache it. Without a
 * proxy (null base), build() gives the source itself.
 */
public class ProxyRequestBuilder {
    /**
     * These names are the contract with ProxyServer, which parses requests with them; renaming one
     * here changes what the server looks for.
     */
    static final String PATH = "stream";
    static final String ID = "id";
    static final String SOURCE = "src";
    static final String DESTINATION = "dst";
    static final String TEMP_FILE = "tmp";
    static final String RESUME = "resume";

    private final Uri base;
    private String requestId;
    private Uri source;
    private File destination;
    private File tempFile;
    private boolean resume;

    public ProxyRequestBuilder(Uri base) {
        this.base = base;
    }

    public ProxyRequestBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public ProxyRequestBuilder setSource(Uri source) {
        this.source = source;
        return this;
    }

    public ProxyRequestBuilder setDestination(File destination) {
        this.destination = destination;
        return this;
    }

    public ProxyRequestBuilder setTempFile(File tempFile) {
        this.tempFile = tempFile;
        return this;
    }

    public ProxyRequestBuilder setResume(boolean resume) {
        this.resume = resume;
        return this;
    }

    public Uri build() {
        if (base == null) {
            return source;
        }
        return base.buildUpon().appendPath(PATH)
                .appendQueryParameter(ID, requestId)
                .appendQueryParameter(SOURCE, source.toString())
                .appendQueryParameter(DESTINATION, destination.getAbsolutePath())
                .appendQueryParameter(TEMP_FILE, tempFile.getAbsolutePath())
                .appendQueryParameter(RESUME, Boolean.toString(resume))
                .build();
    }
}
