/*
 * Re-exports two drawable ids from the app's generated R class for this package.
 */
package com.app.core.android.resources;

public final class DrawableRes {

    public static final int ic_action_stop = com.playmusic.android.app.R.drawable.ic_action_stop;
    public static final int ic_launcher = com.playmusic.android.app.R.drawable.ic_launcher;
}
