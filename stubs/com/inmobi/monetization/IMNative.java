// Stand-in for the InMobi SDK's native ad com.inmobi.monetization.IMNative. There is no ad network
// behind it: loadAd answers NO_FILL on the main thread, so it never has content to show.
package com.inmobi.monetization;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class IMNative {
    private final String appId;
    private final IMNativeListener listener;

    public IMNative(String appId, IMNativeListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeRequestFailed(IMErrorCode.NO_FILL);
                }
            }
        });
    }

    public String getAppId() {
        return appId;
    }

    /** The ad's content, a JSON object as the publisher's template defines it (none here: never loaded). */
    public String getContent() {
        return "{}";
    }

    /** Starts counting the impression of the view showing the ad. */
    public void attachToView(ViewGroup view) {
    }

    public void detachFromView() {
    }
}
