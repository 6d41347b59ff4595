/*
 * Re-exports one menu id from the app R class for this package.
 */
package com.app.player.core.resources;

public final class MenuRes {

    public static final int activity_video_play = com.playmusic.android.app.R.menu.activity_video_play;
}
