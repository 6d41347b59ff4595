/*
 * Routes taps on the video list. A video row opens playback, through a preplay dialog when the
 * preplay_mediation_id string is non-empty and otherwise directly in VideoPlayActivity. The "more"
 * row is passed to the adapter's onMoreClicked.
 */
package playmusic.android.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.Video;
import playmusic.android.fragment.dialog.PreplayDialogFragment;
import playmusic.android.widget.VideoAdapter;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoListFragment fragment;

    VideoItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The pull-to-refresh list adds header views, so the raw position is shifted; with one
        // header, position 3 maps to adapter item 2.
        int positionWithoutHeader = position
                - this.fragment.listView.getRefreshableView()
                        .getHeaderViewsCount();
        int viewType = this.fragment.adapter
                .getItemViewType(positionWithoutHeader);
        Video video;
        // Any view type other than TYPE_VIDEO and TYPE_MORE is ignored.
        switch (viewType) {
        case VideoAdapter.TYPE_VIDEO:
            // The Video is read from the row view's tag, not from the adapter; a null tag is
            // logged and the click is ignored.
            video = (Video) view.getTag(ViewIds.TAG_VIDEO);
            if (video == null) {
                Log.w(VideoListFragment.TAG, "onItemClick:item is null");
                break;
            }
            String mediationId = this.fragment
                    .getString(StringRes.preplay_mediation_id);
            if (!TextUtils.isEmpty(mediationId)) {
                PreplayDialogFragment.newInstance(video, true).show(
                        this.fragment.getFragmentManager(),
                        PreplayDialogFragment.TAG);
            } else {
                VideoPlayActivity.start(this.fragment.getActivity(), video);
            }
            break;
        case VideoAdapter.TYPE_MORE:
            this.fragment.adapter.onMoreClicked();
            break;
        }
    }
}
