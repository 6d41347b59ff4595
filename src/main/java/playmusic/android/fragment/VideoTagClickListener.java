/*
 * Handles taps on a video row's cache tag, using the Video stored as the view's tag. States 0 and
 * 3 mark the row as 1 and start caching, state 2 offers removal, and other states do nothing.
 */
package playmusic.android.fragment;

import android.view.View;

import playmusic.android.entity.Video;
import playmusic.android.util.VideoCacheHelper;

class VideoTagClickListener implements View.OnClickListener {

    final VideoListFragment fragment;

    VideoTagClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Video video = (Video) v.getTag();
        switch (video.cacheStatus) {
        case 0:
        case 3:
            // not cached yet or failed before: mark as loading and request caching
            video.cacheStatus = 1;
            // The row is redrawn as state 1 before VideoCacheHelper starts; the next cache-status
            // reload replaces it with the stored value.
            fragment.adapter.notifyDataSetChanged();
            VideoCacheHelper.startCache(fragment.getActivity(),
                    fragment.getFragmentManager(), video);
            break;
        case 2:
            // already cached
            VideoCacheHelper.showRemoveVideoCacheDialog(fragment.getActivity(),
                    fragment.getFragmentManager(), video);
            break;
        default:
            break;
        }
    }

}
