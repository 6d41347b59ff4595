/*
 * Reads the cache row id stored under the button's TAG_VIDEO_CACHE_ID tag and hands it to the
 * shared remove-videos dialog as a one-element array.
 */
package playmusic.android.fragment;

import android.view.View;

import com.playmusic.android.app.R;

import playmusic.android.util.VideoCacheHelper;

/** The row's remove button: asks to remove that cached video. */
class CacheSecondaryClickListener implements View.OnClickListener {
    final CacheFragment outer;

    CacheSecondaryClickListener(CacheFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a Long; this cast fails if the row's button was never tagged.
        VideoCacheHelper.showRemoveVideosDialog(outer.getActivity(), outer.getFragmentManager(),
                new long[] { (Long) v.getTag(R.id.TAG_VIDEO_CACHE_ID) });
    }
}
