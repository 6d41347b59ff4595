/*
 * Maps boolean resource ids from the app's generated R class into this package, so code here can
 * name them without importing that R class. Each field copies its id from the R.bool field of the
 * same name.
 */
package com.app.resources;

public final class BoolRes {

    /**
     * These fields hold resource ids, not the flag values. The true or false value comes from
     * Resources.getBoolean with the id, and can differ by resource qualifiers such as screen size
     * or locale.
     */
    public static final int capabilities__add_to_playlist_directly = com.playmusic.android.app.R.bool.capabilities__add_to_playlist_directly;
    public static final int capabilities__category_tab = com.playmusic.android.app.R.bool.capabilities__category_tab;
    public static final int capabilities__favorite = com.playmusic.android.app.R.bool.capabilities__favorite;
    public static final int capabilities__homeicon_in_playlist_listview = com.playmusic.android.app.R.bool.capabilities__homeicon_in_playlist_listview;
    public static final int capabilities__keyword_history = com.playmusic.android.app.R.bool.capabilities__keyword_history;
    public static final int capabilities__middleflip_after_video_play_finidhed = com.playmusic.android.app.R.bool.capabilities__middleflip_after_video_play_finidhed;
    public static final int capabilities__play_history_tab = com.playmusic.android.app.R.bool.capabilities__play_history_tab;
    public static final int capabilities__playing_tab = com.playmusic.android.app.R.bool.capabilities__playing_tab;
    public static final int capabilities__proxy = com.playmusic.android.app.R.bool.capabilities__proxy;
    public static final int capabilities__show_ranking_directly = com.playmusic.android.app.R.bool.capabilities__show_ranking_directly;
    public static final int capabilities__show_tabs_in_dashboard = com.playmusic.android.app.R.bool.capabilities__show_tabs_in_dashboard;
    public static final int capabilities__use_top_fragment = com.playmusic.android.app.R.bool.capabilities__use_top_fragment;
    public static final int capabilities__video_play_activity_ad = com.playmusic.android.app.R.bool.capabilities__video_play_activity_ad;
    public static final int capabilities__video_play_layout2 = com.playmusic.android.app.R.bool.capabilities__video_play_layout2;
    /**
     * This field lacks the capabilities__ prefix of the fields above, but it is read the same way,
     * as a bool resource id.
     */
    public static final int prefer_bead_exit = com.playmusic.android.app.R.bool.prefer_bead_exit;
}
