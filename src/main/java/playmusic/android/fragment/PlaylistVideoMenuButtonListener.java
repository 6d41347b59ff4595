/*
 * Shows a popup menu for a playlist video row. The chosen item, wrapped into the Sherlock menu
 * type, goes to a PlaylistVideoMenuListener made for that row.
 */
package playmusic.android.fragment;

import android.view.View;
import android.widget.PopupMenu;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.widget.MenuItemListener;
import playmusic.android.widget.PlaylistVideoItem;

/** A playlist video row's menu button: play from it, rename, open its page, remove or cancel. */
class PlaylistVideoMenuButtonListener implements View.OnClickListener {

    final PlaylistVideoFragment fragment;

    PlaylistVideoMenuButtonListener(PlaylistVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row binding must have put all four tags on the button: the member's
        // PlaylistVideoItem, the video id as a String, the playlist id as a Long and the position
        // as an Integer. A missing tag or a wrong type fails here.
        final MenuItemListener listener = new PlaylistVideoMenuListener(this,
                (PlaylistVideoItem) v.getTag(ViewIds.TAG_PLAYLIST_MEMBER_INFO), (String) v.getTag(ViewIds.TAG_VIDEO_ID),
                (Long) v.getTag(ViewIds.TAG_PLAYLIST_ID), (Integer) v.getTag(ViewIds.TAG_PLAYLIST_POSITION));
        PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
        popup.inflate(R.menu.element_playlist_video_item);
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
