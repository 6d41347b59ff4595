/*
 * Carries out the popup menu choice for one video row in a playlist: play from that row, rename
 * the cached video, open its page, or remove it from the playlist. The constructor stores the
 * row's data as it was when the menu was built, and the button listener that created this object
 * gives access to the fragment.
 */
package playmusic.android.fragment;

import android.util.Log;

import com.actionbarsherlock.view.MenuItem;
import com.app.resources.ViewIds;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.util.PlaylistManager;
import playmusic.android.util.VideoCacheHelper;
import playmusic.android.widget.MenuItemListener;
import playmusic.android.widget.PlaylistVideoItem;

class PlaylistVideoMenuListener implements MenuItemListener {

    final PlaylistVideoMenuButtonListener outer;

    /**
     * The item carries two ids: videoCacheId is used for renaming, and id is used for removal from
     * the playlist.
     */
    private final PlaylistVideoItem cacheItem;
    private final String videoId;
    private final long playlistId;
    /**
     * The row's list position, used as the starting point when playback begins from this row.
     */
    private final int position;

    PlaylistVideoMenuListener(PlaylistVideoMenuButtonListener buttonListener, PlaylistVideoItem cacheItem,
            String videoId, long playlistId, int position) {
        outer = buttonListener;
        this.cacheItem = cacheItem;
        this.videoId = videoId;
        this.playlistId = playlistId;
        this.position = position;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        Log.d(PlaylistVideoFragment.TAG, "onMenuItemClick: title=" + item.getTitle()
                + ", videoCacheId=" + cacheItem.videoCacheId + ", videoId="
                + videoId);

        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_play) {
            // Playback starts at the tapped row's position within the whole playlist, not at its
            // first video.
            VideoPlayActivity.startWithPlaylistPosition(outer.fragment.getActivity(), playlistId,
                    position);
        } else if (itemId == ViewIds.menu_rename) {
            // Renaming uses the cached-video id, so the new name belongs to the cached video
            // itself.
            VideoCacheHelper.showRenameVideoDialog(outer.fragment.getFragmentManager(), cacheItem.videoCacheId);
        } else if (itemId == ViewIds.menu_open_page) {
            VideoCacheHelper.openPage(outer.fragment.getActivity(), videoId);
        } else if (itemId == ViewIds.menu_remove) {
            // Removal uses the row id wrapped in a one-element array, because the dialog accepts
            // several ids.
            PlaylistManager.showRemoveVideosDialog(outer.fragment.getActivity(), outer.fragment.getFragmentManager(),
                    new long[]{cacheItem.id});
        } else if (itemId == ViewIds.menu_cancel) {
        }
    }
}
