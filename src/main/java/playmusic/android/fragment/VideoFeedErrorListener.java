/*
 * Handles a failed video feed request: it shows an error toast, stops the action bar spinner and
 * the pull-to-refresh animation, and swaps the progress layout for the result layout so the list
 * area no longer shows loading.
 */
package playmusic.android.fragment;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.resources.StringRes;

class VideoFeedErrorListener implements Response.ErrorListener {

    final VideoListFragment fragment;

    VideoFeedErrorListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.fragment.getActivity(),
                StringRes.error_request_video_list, Toast.LENGTH_SHORT).show();
        this.fragment.getSherlockActivity()
                .setSupportProgressBarIndeterminateVisibility(false);
        this.fragment.listView.onRefreshComplete();
        this.fragment.progressLayout.setVisibility(View.GONE);
        this.fragment.searchResultLayout.setVisibility(View.VISIBLE);
    }
}
