/*
 * Switches the fragment's list into multiple choice while the action mode lives and hands the
 * checked rows' ids to PlaylistManager's move, copy or remove dialogs. Creation and destruction
 * must pair up. onCreateActionMode drops the row click listener so a tap only checks a row.
 * onDestroyActionMode clears the checks, restores fragment.itemClickListener and sets
 * fragment.actionMode back to null.
 */
package playmusic.android.fragment;

import android.widget.ListView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.util.PlaylistManager;

/** The playlist videos' edit mode: select all, or move, copy or remove the checked videos. */
class PlaylistVideoActionModeCallback implements ActionMode.Callback {

    final PlaylistVideoFragment fragment;

    PlaylistVideoActionModeCallback(PlaylistVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.fragment_playlist_video_action_mode, menu);
        fragment.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        fragment.listView.setOnItemClickListener(null);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu does not change after creation, so false tells the mode that nothing needs
        // updating.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.actionMode = null;
        fragment.listView.clearChoices();
        fragment.listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        fragment.listView.setOnItemClickListener(fragment.itemClickListener);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        // Select all checks every row and keeps the mode open so the user can pick an action next.
        if (itemId == ViewIds.menu_select_all) {
            for (int i = 0; i < fragment.listView.getCount(); i++) {
                fragment.listView.setItemChecked(i, true);
            }
            return true;
        }
        // ListView returns checked ids only when its adapter has stable ids. With nothing checked,
        // the mode stays open and no dialog is shown.
        long[] memberIds = fragment.listView.getCheckedItemIds();
        if (memberIds.length == 0) {
            return true;
        }
        if (itemId == ViewIds.menu_move) {
            PlaylistManager.showMoveVideosDialog(fragment.getActivity(), fragment.getFragmentManager(), memberIds);
        } else if (itemId == ViewIds.menu_copy) {
            PlaylistManager.showCopyVideosDialog(fragment.getActivity(), fragment.getFragmentManager(), memberIds);
        } else if (itemId == ViewIds.menu_remove) {
            PlaylistManager.showRemoveVideosDialog(fragment.getActivity(), fragment.getFragmentManager(), memberIds);
        } else {
            // An item this callback does not know is left unhandled and the mode stays open.
            return false;
        }
        // Finishing the mode runs onDestroyActionMode, which puts the list back into its normal
        // state.
        mode.finish();
        return true;
    }
}
