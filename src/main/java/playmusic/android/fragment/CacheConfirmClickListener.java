package playmusic.android.fragment;

import android.view.View;

class CacheConfirmClickListener implements View.OnClickListener {
    final CacheFragment outer;

    CacheConfirmClickListener(CacheFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onClick(View v) {
        if(outer.pendingAction == 1)
            outer.deleteCurrentVideo();
        else if(outer.pendingAction == 2)
            outer.deleteSelectedVideos();
        outer.pendingAction = 0;
    }
}
