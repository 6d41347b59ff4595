/*
 * Applies a successful feed response to VideoListFragment. The videos pass through the fragment's
 * processVideos hook and go to the adapter's setVideos, the loading indicators are cleared, a
 * cache-status reload is started, and nextOffset is advanced for the next loadMore.
 */
package playmusic.android.fragment;

import android.view.View;

import com.android.volley.Response;

import java.util.List;

import playmusic.android.entity.Entity;
import playmusic.android.entity.Video;

class VideoFeedResponseListener implements Response.Listener<Entity> {

    final VideoListFragment fragment;

    VideoFeedResponseListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Entity response) {
        List<Video> videos = this.fragment.processVideos(response.videos);

        this.fragment.adapter.setVideos(videos);
        this.fragment.getSherlockActivity()
                .setSupportProgressBarIndeterminateVisibility(false);
        this.fragment.listView.onRefreshComplete();
        this.fragment.progressLayout.setVisibility(View.GONE);
        this.fragment.searchResultLayout.setVisibility(View.VISIBLE);
        this.fragment.updateVideoCacheStatus();

        // A positive count advances the offset by that count; otherwise a fixed step is used, 10
        // for site search and 25 for other types. So from offset 1, an empty site-search page
        // moves the offset to 11.
        if (response.count > 0) {
            this.fragment.nextOffset += response.count;
        } else if (this.fragment.getArguments().getInt(
                VideoListFragment.TYPE) == VideoListFragment.TYPE_SITE_SEARCH) {
            this.fragment.nextOffset += VideoListFragment.SITE_SEARCH_PAGE_SIZE;
        } else {
            this.fragment.nextOffset += VideoListFragment.DEFAULT_PAGE_SIZE;
        }
    }
}
