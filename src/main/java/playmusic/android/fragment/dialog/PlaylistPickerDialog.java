/*
 * Shows the play queue as a single-choice list with the current position checked, and tells the
 * host activity which row the user taps. The rows come from a CursorLoader started in onCreate and
 * are swapped into a PlayQueueAdapter whenever loading finishes. The list view kept from the built
 * dialog is then used to check the selected row again. The selected position survives recreation
 * through the saved state, and setPosition lets the host move the check while the dialog is open.
 */
package playmusic.android.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.android.volley.toolbox.ImageLoader;
import com.app.resources.StringRes;

import common.net.VolleyProvider;
import playmusic.android.AppConfig;
import playmusic.android.provider.PlayQueueTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.widget.PlayQueueAdapter;

public class PlaylistPickerDialog extends SherlockDialogFragment implements DialogInterface.OnClickListener, LoaderCallbacks<Cursor>{
    private static final String ARG_POSITION = "position";
    private static final String TAG = PlaylistPickerDialog.class.getSimpleName();

    /**
     * Row index shown as checked: taken from the arguments on first creation and from the saved
     * state after recreation.
     */
    private int selectedPosition;
    private PlayerControlListener selectionListener;
    /**
     * Held from onCreateDialog until onDestroyView, so onLoadFinished and setPosition can mark the
     * checked row.
     */
    private ListView listView;
    private PlayQueueAdapter playlistAdapter;
    private ImageLoader imageLoader;
    public static PlaylistPickerDialog newInstance(int position) {
        PlaylistPickerDialog dialog = new PlaylistPickerDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_POSITION, position);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach:" + activity);
        super.onAttach(activity);
        // The host activity must implement PlayerControlListener, otherwise this cast throws
        // ClassCastException.
        selectionListener = (PlayerControlListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate:" + savedInstanceState);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(ARG_POSITION);
        } else {
            selectedPosition = getArguments().getInt(ARG_POSITION);
        }
        imageLoader = VolleyProvider.get(getActivity(), AppConfig.IMAGE_CACHE_SIZE);
        // The adapter starts with no cursor; rows only appear once onLoadFinished swaps one in.
        playlistAdapter = new PlayQueueAdapter(getActivity(), null, imageLoader);

        //start loader
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog:" + savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setSingleChoiceItems(playlistAdapter, selectedPosition, this)
            .setTitle(StringRes.menu_playlist)
            .setCancelable(true)
            .create();
        listView = dialog.getListView();
        return dialog;

    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView:");
        super.onDestroyView();
        listView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState:" + outState);
        outState.putInt(ARG_POSITION, selectedPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the tapped row index straight to the host; the dialog itself keeps no record of
        // the choice.
        selectionListener.onPlaylistSelected(which);
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Log.d(TAG, "onCreateLoader:id=" + id+ ", args=" + args);
        Context context = getActivity().getApplicationContext();
		Uri uri = VideoCacheContentProvider.getContentUri(context, PlayQueueTable.CONTENT_PATH);
		// Queue rows are sorted by play_order, so a list position matches the queue's play order.
		return new CursorLoader(context, uri, null, null, null, "play_order");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		Log.d(TAG, "onLoadFinished");
		playlistAdapter.swapCursor(data);
        // A new cursor can replace the list contents, so the selected row is checked again after
        // each swap.
        listView.setItemChecked(selectedPosition, true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		Log.d(TAG, "onLoaderReset");
		playlistAdapter.swapCursor(null);
	}

	public void setPosition(int position) {
        Log.d(TAG, "setPosition:" + position);
	    selectedPosition = position;
	    // Before the dialog view exists or after it is destroyed only the field changes;
	    // onCreateDialog and onLoadFinished apply it later.
	    if (listView == null) {
	        Log.d(TAG, "mListView is null");
	    } else {
            listView.setItemChecked(selectedPosition, true);
	    }
    }
}
