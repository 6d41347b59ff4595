package com.app.resources;

/**
 * Maps layout resource ids from the app's generated R class into this package for activities,
 * dialogs, elements and fragments. Each field copies the R.layout id of the same name, and that
 * name follows the layout file's name. Fields are kept in alphabetical order by name.
 */
public final class LayoutRes {

    /**
     * The int is an id to pass to layout inflation, for example setContentView or
     * LayoutInflater.inflate. Renaming the layout file removes its R field, and this line then
     * stops compiling.
     */
    public static final int activity_main_tab = com.playmusic.android.app.R.layout.activity_main_tab;
    public static final int activity_related_video = com.playmusic.android.app.R.layout.activity_related_video;
    public static final int activity_video_play = com.playmusic.android.app.R.layout.activity_video_play;
    /**
     * This is a separate layout from activity_video_play, with its own id. The two fields are not
     * interchangeable, since each names a distinct layout file.
     */
    public static final int activity_video_play2 = com.playmusic.android.app.R.layout.activity_video_play2;
    public static final int activity_video_play_fullscreen = com.playmusic.android.app.R.layout.activity_video_play_fullscreen;
    public static final int dialog_play_history_remove = com.playmusic.android.app.R.layout.dialog_play_history_remove;
    public static final int dialog_playlist_create = com.playmusic.android.app.R.layout.dialog_playlist_create;
    public static final int dialog_playlist_rename = com.playmusic.android.app.R.layout.dialog_playlist_rename;
    public static final int element_playlist_header = com.playmusic.android.app.R.layout.element_playlist_header;
    public static final int element_video_item = com.playmusic.android.app.R.layout.element_video_item;
    public static final int element_video_item_mini = com.playmusic.android.app.R.layout.element_video_item_mini;
    public static final int element_video_play_video_view = com.playmusic.android.app.R.layout.element_video_play_video_view;
    public static final int element_video_play_view_pager = com.playmusic.android.app.R.layout.element_video_play_view_pager;
    /**
     * The fragment layout ids run from here to the end of the class, in name order like the groups
     * above.
     */
    public static final int fragment_artists = com.playmusic.android.app.R.layout.fragment_artists;
    public static final int fragment_dashboard2 = com.playmusic.android.app.R.layout.fragment_dashboard2;
    public static final int fragment_itunes_ranking = com.playmusic.android.app.R.layout.fragment_itunes_ranking;
    public static final int fragment_playlist = com.playmusic.android.app.R.layout.fragment_playlist;
    public static final int fragment_playlist_video = com.playmusic.android.app.R.layout.fragment_playlist_video;
    public static final int fragment_ranking_video_source_select = com.playmusic.android.app.R.layout.fragment_ranking_video_source_select;
    public static final int fragment_related_video = com.playmusic.android.app.R.layout.fragment_related_video;
    public static final int fragment_search = com.playmusic.android.app.R.layout.fragment_search;
    public static final int fragment_top = com.playmusic.android.app.R.layout.fragment_top;
    public static final int fragment_track_list = com.playmusic.android.app.R.layout.fragment_track_list;
    public static final int fragment_video_list = com.playmusic.android.app.R.layout.fragment_video_list;
}
