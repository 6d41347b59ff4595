package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import playmusic.android.entity.VideoSource;

/** A further site: the video search page, limited to the site (its id is its host name). */
class GenericSearchContent extends SearchContent {
    private final VideoSource videoSource;

    GenericSearchContent(SearchFragment fragment, VideoSource videoSource) {
        super(fragment);
        this.videoSource = videoSource;
    }

    @Override
    void prepare() {
        fragment.typeGroup.setVisibility(View.GONE);
        fragment.filterLayout.setVisibility(View.GONE);
    }

    @Override
    Fragment createFragment() {
        return YoutubeVideoListFragment.newVideoList(VideoListFragment.TYPE_SITE_SEARCH, "site:" + videoSource.id, query(),
                null, null, null, null);
    }
}
