/*
 * Shows the play-history table through a CursorLoader and a SimpleCursorAdapter that displays only
 * video_title. A normal tap starts VideoPlayActivity with the row's video_uid. The multi-edit menu
 * item starts an action mode that switches the list to multiple choice and detaches the tap
 * handler; onDestroyActionMode restores both. The fragment deletes nothing itself: it passes the
 * checked row ids to PlayHistoryRemoveDialog.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.dialog.PlayHistoryRemoveDialog;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.provider.PlayHistoryContract;
import playmusic.android.provider.VideoCacheContentProvider;

/**
 * History tab: the played videos, last played first. A row plays its video; the edit mode removes the checked
 * entries from the history.
 */
public class PlayHistoryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, ActionMode.Callback {

    /**
     * Argument key; when true, the fragment puts the history label in the action bar title.
     */
    public static final String ARG_SET_TITLE = "setTitle";

    ListView listView;
    SimpleCursorAdapter adapter;
    /**
     * The running edit mode, or null. It is set when the mode starts and cleared in
     * onDestroyActionMode.
     */
    ActionMode actionMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_history, container, false);
        // The activated item style makes checked rows visible in multiple-choice mode. The cursor
        // stays null until the loader delivers one.
        adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_activated_1, null,
                new String[] { "video_title" }, new int[] { android.R.id.text1 }, 0);
        listView = (ListView) view.findViewById(ViewIds.listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // Loader id 0 is this fragment's only loader. initLoader reuses an existing loader after a
        // configuration change.
        getLoaderManager().initLoader(0, null, this);
        updateTitle();
        return view;
    }

    /**
     * Called from both onCreateView and onCreateOptionsMenu, so the title is applied again once
     * the menu is built. It does nothing when no activity is attached.
     */
    private void updateTitle() {
        if (getArguments().getBoolean(ARG_SET_TITLE, false) && getSherlockActivity() != null) {
            getSherlockActivity().getSupportActionBar().setTitle(StringRes.menu_play_history);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_play_history, menu);
        updateTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_multi_edit_mode) {
            actionMode = getSherlockActivity().startActionMode(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection loads every column; the most recently updated rows come first.
        return new CursorLoader(getActivity(),
                VideoCacheContentProvider.getContentUri(getActivity(), PlayHistoryContract.CONTENT_PATH),
                null, null, null, "updated DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor the loader is releasing.
        adapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) adapter.getItem(position);
        // The player is given the row's video_uid column, not its _id.
        VideoPlayActivity.startWithVideoId(getActivity(), cursor.getString(cursor.getColumnIndex("video_uid")));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.fragment_play_history_action_mode, menu);
        // Multiple choice with no item listener makes a tap toggle its check instead of starting
        // playback.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(null);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Nothing needs updating after creation, so this returns false.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == ViewIds.menu_select_all) {
            for (int i = 0; i < listView.getCount(); i++) {
                listView.setItemChecked(i, true);
            }
            return true;
        }
        if (item.getItemId() == ViewIds.menu_remove) {
            // CursorAdapter reports stable ids, so these are the _id values of the checked history
            // rows.
            long[] ids = listView.getCheckedItemIds();
            // With nothing checked, the mode stays open and no dialog appears.
            if (ids.length > 0) {
                PlayHistoryRemoveDialog.newInstance(ids).show(getFragmentManager(), "dialog");
                // Ending the mode clears the checks in onDestroyActionMode, but the ids were
                // already copied into the dialog.
                mode.finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        // Undoes onCreateActionMode: the checks are cleared, choice mode is turned off and this
        // fragment handles taps again.
        listView.clearChoices();
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(this);
    }

    @Override
    public String getScreenName() {
        return "PlayHistory";
    }
}
