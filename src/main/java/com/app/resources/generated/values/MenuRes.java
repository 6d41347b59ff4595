/*
 * Re-exports two menu resource ids from the app's R class for this package.
 */
package com.app.resources.generated.values;

public final class MenuRes {

    public static final int fragment_playlist = com.playmusic.android.app.R.menu.fragment_playlist;
    public static final int fragment_playlist_video = com.playmusic.android.app.R.menu.fragment_playlist_video;
}
