/*
 * Records the tapped row's video cache id, marks action 1 and starts the ad-then-confirm step,
 * which adds that single video to a playlist.
 */
package playmusic.android.fragment;

import android.view.View;

import com.playmusic.android.app.R;

class CacheItemMenuListener implements View.OnClickListener {
    final CacheFragment outer;

    CacheItemMenuListener(CacheFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onClick(View v) {
        outer.currentVideoCacheId = (Long) v.getTag(R.id.TAG_VIDEO_CACHE_ID);

        outer.pendingAction = 1;
        outer.showAdThenConfirm();
    }
}
