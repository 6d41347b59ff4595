/*
 * Opens a popup menu on each click of a playlist row's menu button. The chosen item goes to a
 * PlaylistMenuListener made for that row's playlist, wrapped first into the Sherlock menu type
 * that the shared listener takes.
 */
package playmusic.android.fragment;

import android.view.View;
import android.widget.PopupMenu;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.widget.MenuItemListener;

/** A playlist row's menu button: play, rename, remove or cancel. */
class PlaylistMenuButtonListener implements View.OnClickListener {

    final PlaylistListFragment fragment;

    PlaylistMenuButtonListener(PlaylistListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button must carry a Long under TAG_PLAYLIST_ID, put there when the row was bound, or
        // the cast fails.
        final MenuItemListener listener = new PlaylistMenuListener(this, (Long) v.getTag(ViewIds.TAG_PLAYLIST_ID));
        PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
        popup.inflate(R.menu.element_playlist_item);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                listener.onMenuItemClick(new MenuItemWrapper(item));
                return true;
            }
        });
        popup.show();
    }
}
