/*
 * Runs the popup menu choice made for one playlist row: play the whole playlist, rename it, or
 * remove it. It reaches the list fragment through the button listener that created it, and it
 * keeps the playlist id fixed from the moment the menu was built.
 */
package playmusic.android.fragment;

import android.util.Log;

import com.actionbarsherlock.view.MenuItem;
import com.app.resources.ViewIds;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.util.PlaylistManager;
import playmusic.android.widget.MenuItemListener;

class PlaylistMenuListener implements MenuItemListener {

    final PlaylistMenuButtonListener outer;

    private final long playlistId;

    PlaylistMenuListener(PlaylistMenuButtonListener buttonListener, long playlistId) {
        outer = buttonListener;
        this.playlistId = playlistId;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        Log.d(PlaylistListFragment.TAG, "onMenuItemClick: title=" + item.getTitle()
                + ", playlistId=" + playlistId);

        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_play) {
            VideoPlayActivity.startWithPlaylist(outer.fragment.getActivity(), playlistId);
        } else if (itemId == ViewIds.menu_rename) {
            PlaylistManager.showRenamePlaylistDialog(outer.fragment.getActivity(), outer.fragment.getFragmentManager(),
                    playlistId);
        } else if (itemId == ViewIds.menu_remove) {
            // The remove dialog takes any number of playlist ids, so the single id is wrapped in a
            // one-element array.
            PlaylistManager.showRemovePlaylistsDialog(outer.fragment.getActivity(), outer.fragment.getFragmentManager(),
                    new long[]{playlistId});
        } else if (itemId == ViewIds.menu_cancel) {
        }
    }
}
