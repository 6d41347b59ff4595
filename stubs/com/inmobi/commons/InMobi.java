// Stand-in for the InMobi SDK's com.inmobi.commons.InMobi: SDK initialization, recorded only.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {
    private static String propertyId;

    private InMobi() {
    }

    public static void initialize(Activity activity, String propertyId) {
        InMobi.propertyId = propertyId;
    }

    public static String getPropertyId() {
        return propertyId;
    }
}
