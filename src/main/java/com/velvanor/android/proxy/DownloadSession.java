package com.velvanor.android.proxy;

import java.util.UUID;

/**
 * One run of the app's downloads; its id marks the temporary files of this run.
 */
public class DownloadSession {
    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }
}
