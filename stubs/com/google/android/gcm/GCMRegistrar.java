// Stand-in for the push service client (the GCM helper library's com.google.android.gcm.GCMRegistrar).
// There is no push service behind it: register records the sender ids and hands out a local
// registration id.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private static String[] senderIds;
    private static String registrationId = "";

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        GCMRegistrar.senderIds = senderIds;
        registrationId = "local-" + context.getPackageName();
    }

    public static String getRegistrationId(Context context) {
        return registrationId;
    }

    public static String[] getSenderIds() {
        return senderIds;
    }
}
