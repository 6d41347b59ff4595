/*
 * Drives the cache list's multi-select action mode. On creation it puts the adapter into check
 * mode and the list into multiple choice; on destroy it restores single-tap behavior. Each menu
 * click first copies the checked ids and the mode into the fragment's shared fields. It then
 * either opens the remove dialog and closes the mode, hands off to the fragment's ad-then-confirm
 * step for adding to a playlist, or checks every row.
 */
package playmusic.android.fragment;

import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.playmusic.android.app.R;

import playmusic.android.util.VideoCacheHelper;

class CacheActionModeCallback implements ActionMode.Callback {

    final CacheFragment outer;

    CacheActionModeCallback(CacheFragment parent) {
        this.outer = parent;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(
                R.menu.fragment_cache_action_mode, menu);

        outer.adapter.setCheckMode(true);
        outer.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The normal item click listener is removed while selecting, so a tap only toggles the
        // row's check state; onDestroyActionMode puts it back.
        outer.listView.setOnItemClickListener(null);

        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the action mode that the menu was not changed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing activeActionMode keeps the fragment from holding a mode that has already ended.
        outer.activeActionMode = null;
        outer.adapter.setCheckMode(false);
        outer.listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        outer.listView.setOnItemClickListener(outer.itemClickListener);
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode,
            MenuItem item) {
        // Ids are re-read on every menu click, so the fragment sees the current selection. The
        // mode is stored so addSelectedVideosToPlaylist can finish it after the ad step.
        outer.selectedVideoIds = outer.listView.getCheckedItemIds();
        outer.actionMode = mode;
        boolean processed = false;

        final int id = item.getItemId();

        if (id == R.id.menu_remove) {
            long[] ids = outer.selectedVideoIds;
            if (ids != null && ids.length > 0) {
                VideoCacheHelper.showRemoveVideosDialog(
                        outer.getActivity(), outer.getFragmentManager(), ids);
                // Removal closes the mode at once, while the add-to-playlist branch leaves it open
                // until the fragment finishes it.
                mode.finish();
            } else {
                if (outer.getActivity() != null)
                    Toast.makeText(outer.getActivity(), R.string.select_videos_remove, Toast.LENGTH_SHORT).show();
                else
                    Log.d(CacheFragment.TAG, "onActionItemClicked: getActivity() returned null.");
            }
            return true;
        }

        if (id == R.id.menu_add_to_play_list) {
            long[] ids = outer.selectedVideoIds;
            if (ids != null && ids.length > 0) {
                // Value 2 makes CacheConfirmClickListener call addSelectedVideosToPlaylist when
                // the ad is clicked or closed, or at once when no ad is shown.
                outer.pendingAction = 2;
                outer.showAdThenConfirm();
            } else {
                if (outer.getActivity() != null)
                    Toast.makeText(outer.getActivity(), R.string.select_videos_add_to_playlist, Toast.LENGTH_SHORT).show();
                else
                    Log.d(CacheFragment.TAG, "onActionItemClicked: getActivity() returned null.");
            }
            return true;
        }

        if (id == R.id.menu_select_all) {
            final int count = outer.listView.getCount();
            for (int i = 0; i < count; i++) {
                outer.listView.setItemChecked(i, true);
            }
            processed = true;
        }

        // Only select-all gets here as true; any other item id returns false, meaning it was not
        // handled.
        return processed;
    }
}
