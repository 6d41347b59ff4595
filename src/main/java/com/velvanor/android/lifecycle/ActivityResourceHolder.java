package com.velvanor.android.lifecycle;

import android.app.Activity;

/**
 * Holds resources per activity; release frees those of one activity.
 */
public abstract class ActivityResourceHolder {
    public abstract void release(Activity activity);
}
