/*
 * Plays the tapped cached video. It reads the video_id column from the row's cursor and passes it
 * to CacheFragment.startVideoPlayer.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class CacheItemClickListener implements AdapterView.OnItemClickListener {
    final CacheFragment outer;

    CacheItemClickListener(CacheFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        outer.startVideoPlayer(cursor.getString(cursor.getColumnIndex("video_id")));
    }
}
