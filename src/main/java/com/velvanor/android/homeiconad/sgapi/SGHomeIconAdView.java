package com.velvanor.android.homeiconad.sgapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Place of the home-icon ad. No home-icon ad service is configured for this app, so show() keeps
 * the view empty; with ads switched off it hides the view.
 */
public class SGHomeIconAdView extends FrameLayout {
    private static boolean advertisementEnabled = true;

    public SGHomeIconAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAdvertisementEnabled(boolean enabled) {
        advertisementEnabled = enabled;
    }

    public void show() {
        setVisibility(advertisementEnabled ? VISIBLE : GONE);
    }
}
