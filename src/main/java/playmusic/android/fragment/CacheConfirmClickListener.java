package playmusic.android.fragment;

import android.view.View;

import jp.norrilio.ad.OnExitListener;

/** Runs the pending action once the bead ad in front of it is clicked or closed. */
class CacheConfirmClickListener implements View.OnClickListener, OnExitListener {
    final CacheFragment outer;

    CacheConfirmClickListener(CacheFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onClick(View v) {
        if(outer.pendingAction == 1)
            outer.addCurrentVideoToPlaylist();
        else if(outer.pendingAction == 2)
            outer.addSelectedVideosToPlaylist();
        outer.pendingAction = 0;
    }

    @Override
    public void onExit() {
        onClick(null);
    }

    @Override
    public void onCancel() {
        onClick(null);
    }
}
