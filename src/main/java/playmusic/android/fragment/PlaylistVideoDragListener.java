/*
 * Passes DragSortListView gestures on to PlaylistVideoFragment's adapter. Removing and dragging
 * only change the adapter's view of the rows, while a drop also stores the new order through
 * PlaylistManager.
 */
package playmusic.android.fragment;

import android.util.Log;

import playmusic.android.util.PlaylistManager;

class PlaylistVideoDragListener implements com.mobeta.android.dslv.DragSortListView.DragSortListener {

    final PlaylistVideoFragment fragment;

    PlaylistVideoDragListener(PlaylistVideoFragment f) {
        fragment = f;
    }

    @Override
    public void remove(int which) {
        Log.d(PlaylistVideoFragment.TAG, "remove: which=" + which);
        fragment.adapter.remove(which);
    }

    @Override
    public void drag(int from, int to) {
        Log.d(PlaylistVideoFragment.TAG, "drag: from=" + from + ", to=" + to);
        fragment.adapter.drag(from, to);
    }

    @Override
    public void drop(int from, int to) {
        // The id is read before adapter.drop, because after the drop position from may hold a
        // different video.
        long id = fragment.adapter.getItemId(from);
        Log.d(PlaylistVideoFragment.TAG, "drop: from=" + from + ", to=" + to + ", id=" + id);
        fragment.adapter.drop(from, to);

        // from == to の場合は更新対象が存在しないため何もしない
        if (from != to) {

            // Positions are passed 1-based, so moving the first row to the third sends 1 and 3.
            PlaylistManager.changePlayOrder(fragment.getActivity(), id,
                    from + 1, to + 1);
        }
    }
}
