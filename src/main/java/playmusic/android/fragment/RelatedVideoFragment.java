/*
 * Shows videos related to a track or an artist. A spinner chooses whether the track title or the
 * artist name is the search term, and a video source selector chooses which search screen runs the
 * query. Each call to loadVideos builds a new child fragment for the chosen source and replaces
 * whatever is in frame_content. It runs once when the view is created and again whenever the
 * source changes. Because it is package-visible, the spinner's selection listener can also call
 * it.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import playmusic.android.entity.VideoSource;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.util.OnVideoSourceChangedListener;
import playmusic.android.util.VideoSourceSelector;
import playmusic.android.util.SourceTypes;

/**
 * 関連動画の表示
 */
public class RelatedVideoFragment extends BaseFragment implements
        OnVideoSourceChangedListener {

    public static final String ARG_TYPE = "type";
    public static final String ARG_TITLE = "title";
    public static final String ARG_ARTIST_NAME = "artistName";

    /**
     * Track instances show the spinner at position 0, which means the title. Artist instances hide
     * it at position 1, which means the artist name.
     */
    public static final int TYPE_TRACK = 1;
    public static final int TYPE_ARTIST = 2;

    private static final String TAG = RelatedVideoFragment.class.getSimpleName();

    private YoutubeVideoListFragment videoListFragment;
    private VideoSourceSelector videoSourceSelector;
    private Spinner typeSpinner;

    TextView titleView;

    public static RelatedVideoFragment newInstance(String trackName,
            String artistName) {
        // TYPE_TRACK arguments carry both title and artist, so both spinner choices have a search
        // term.
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, TYPE_TRACK);
        args.putString(ARG_TITLE, trackName);
        args.putString(ARG_ARTIST_NAME, artistName);
        RelatedVideoFragment f = new RelatedVideoFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * The artist-only form stores no title, which is why updateTypeSpinner hides the spinner for
     * this type.
     */
    public static RelatedVideoFragment newInstance(String artistName) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, TYPE_ARTIST);
        args.putString(ARG_ARTIST_NAME, artistName);
        RelatedVideoFragment f = new RelatedVideoFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutRes.fragment_related_video, container, false);

        typeSpinner = (Spinner) view.findViewById(ViewIds.spinner_type);
        typeSpinner.setFocusable(false);
        // The selection is set from the arguments before loadVideos reads it further down.
        updateTypeSpinner();
        typeSpinner.setOnItemSelectedListener(typeSelectedListener);

        // The selector must exist before loadVideos, which asks it for the selected source.
        videoSourceSelector = new VideoSourceSelector(getActivity());
        videoSourceSelector.attachView(view);
        videoSourceSelector.setOnVideoSourceChangedListener(this);

        titleView = (TextView) view.findViewById(ViewIds.text_seatch_title);

        // Called last because it needs the spinner, the title view and the selector.
        loadVideos();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releasing the selector in onDestroyView matches its creation in onCreateView; the field
        // is cleared so the released selector is not kept.
        videoSourceSelector.release();
        videoSourceSelector = null;
        super.onDestroyView();
    }

    private AdapterView.OnItemSelectedListener typeSelectedListener = new RelatedVideoTypeSelectedListener(this);

    private void updateTypeSpinner() {
        // Spinner positions match loadVideos: 0 means the track title and 1 means the artist name.
        if (getArguments().getInt(ARG_TYPE) == TYPE_TRACK) {
            typeSpinner.setSelection(0);
            typeSpinner.setVisibility(View.VISIBLE);
        } else {
            typeSpinner.setSelection(1);
            typeSpinner.setVisibility(View.GONE);
        }
    }

    final void loadVideos() {

        Bundle args = getArguments();
        // Read on every call, so a changed spinner selection changes the search term.
        int typePos = typeSpinner.getSelectedItemPosition();

        String title;
        if (typePos == 0) {
            title = args.getString(RelatedVideoFragment.ARG_TITLE);
        } else if (typePos == 1) {
            title = args.getString(RelatedVideoFragment.ARG_ARTIST_NAME);
        } else {
            Log.w(TAG, "Unsupported type. typePos=" + typePos);
            return;
        }
        titleView.setText(getString(StringRes.related_videos, title));

        BaseFragment newFragment = null;
        VideoSource videoSource = videoSourceSelector.getSelectedVideoSource();
        // The source checks run in order and the first match wins, so a source matching several of
        // them uses the video list search.
        if (SourceTypes.useVideoListSearch(videoSource, getActivity())) {

            newFragment = YoutubeVideoListFragment.newSearchVideosInCountry(VideoListFragment.TYPE_SEARCH, title, null, null, null, null);

        } else if (SourceTypes.useGenreSearch(videoSource, getActivity())) {

            newFragment = GenreFragment.newSearchInstance(title, "relevance", null, null);

        } else if (SourceTypes.useRankingSearch(videoSource, getActivity())) {

            newFragment = RankingFragment.newSearchInstance(title, null, null, null);

        } else {
            Log.w(TAG, "Unsupported videoSource=" + videoSource);
        }

        // If no source matched, nothing is replaced and the previous results stay visible.
        if (newFragment != null) {

            // Child fragment transactions are not added to the back stack, so Back does not step
            // through earlier searches.
            getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.frame_content, newFragment)
                    .commit();
        }
    }

    @Override
    public String getScreenName() {
        // A type other than 1 or 2, such as 0 when the argument is missing, reports
        // "RelatedVideo".
        int type = getArguments().getInt(ARG_TYPE);
        return type == TYPE_TRACK
                ? "TrackRelatedVideo" : type == TYPE_ARTIST
                      ? "ArtistRelatedVideo" : "RelatedVideo";
    }

    @Override
    public void onVideoSourceChanged(VideoSource videoSource) {
        // A source change reruns the search with the current spinner choice.
        Log.d(TAG, "onVideoSourceChanged:videoSource=" + videoSource);
        loadVideos();
    }
}
