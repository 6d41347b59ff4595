package common.push;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device with the push service for the app's sender id.
 */
public final class PushRegistrar {
    private static final String TAG = PushRegistrar.class.getSimpleName();

    private PushRegistrar() {
    }

    public static void register(Context context, String appCode, String senderId) {
        Log.d(TAG, "register:appCode=" + appCode + ", senderId=" + senderId);
        GCMRegistrar.register(context, senderId);
    }
}
