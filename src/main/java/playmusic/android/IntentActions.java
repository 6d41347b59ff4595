/*
 * Defines the action strings, all under one shared prefix, that name screens and operations. The
 * same strings serve as Intent actions handed to startWithAction and as tab tags that tab
 * activities find with indexOf. Each value joins compile-time constants, so each is itself a
 * compile-time constant and is inlined into the code that uses it.
 */
package playmusic.android;

public class IntentActions {

    /**
     * Changing this prefix changes every action below, and with it any stored tab tag or intent
     * that must match them.
     */
    public static final String ACTION_PREFIX = "playmusic.action.";

    public static final String DASHBOARD = ACTION_PREFIX + "DASHBOARD";

    public static final String RANKING = ACTION_PREFIX + "RANKING";

    public static final String SEARCH = ACTION_PREFIX + "SEARCH";

    public static final String CACHE = ACTION_PREFIX + "CACHE";

    public static final String CATEGORY = ACTION_PREFIX + "CATEGORY";

    public static final String PLAYLIST = ACTION_PREFIX + "PLAYLIST";

    public static final String PLAY_HISTORY = ACTION_PREFIX + "PLAY_HISTORY";

    public static final String SETTINGS = ACTION_PREFIX + "SETTINGS";

    public static final String PLAYING = ACTION_PREFIX + "PLAYING";

    /**
     * ダウンロードする動画を追加する
     */
    public static final String ADD_DOWNLOAD_VIDEO = ACTION_PREFIX + "ADD_DOWNLOAD_VIDEO";

    /**
     * 選択されたキャッシュ済み動画を削除する
     */
    public static final String DELETE_CACHE = ACTION_PREFIX + "DELETE_CACHE";

    public static final String DELETE_CACHE_START = ACTION_PREFIX + "DELETE_CACHE_START";

    public static final String DELETE_CACHE_COMPLETE = ACTION_PREFIX + "DELETE_CACHE_COMPLETE";

    /**
     * ニコニコ動画にユーザー認証を行う
     */
    public static final String NICOVIDEO_LOGIN = ACTION_PREFIX + "NICOVIDEO_LOGIN";

    /**
     * ニコニコ動画へのユーザー認証の処理が完了した
     */
    public static final String NICOVIDEO_LOGIN_COMPLETE = ACTION_PREFIX
            + "NICOVIDEO_LOGIN_COMPLETE";

    /**
     * ニコニコ動画の設定画面を表示する
     */
    public static final String NICOVIDEO_SETTINGS = ACTION_PREFIX + "NICOVIDEO_SETTINGS";

}
