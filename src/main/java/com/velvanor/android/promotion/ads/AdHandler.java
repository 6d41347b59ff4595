package com.velvanor.android.promotion.ads;

import android.app.Activity;

/**
 * An app-supplied way to show exit and optional ads.
 */
public interface AdHandler {
    void showExit(Activity activity);

    void showExit(Activity activity, AdCallback callback);

    void showOptional(Activity activity);

    void showOptional(Activity activity, AdCallback callback);
}
