// Stand-in for the InMobi SDK's native ad com.inmobi.monetization.IMNative. There is no ad network
// behind it: loadAd answers NO_FILL on the main thread.
package com.inmobi.monetization;

import android.os.Handler;
import android.os.Looper;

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
}
