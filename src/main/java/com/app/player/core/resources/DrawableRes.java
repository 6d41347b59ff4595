/*
 * Re-exports the back drawable id from the app R class here.
 */
package com.app.player.core.resources;

public final class DrawableRes {

    public static final int back = com.playmusic.android.app.R.drawable.back;
}
