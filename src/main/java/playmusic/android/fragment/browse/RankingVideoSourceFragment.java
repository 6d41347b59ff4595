/*
 * Shows a video source selector above a child content frame and fills that frame with a ranking
 * fragment chosen by the selected source. The selector is built with each view, calls
 * onVideoSourceChanged when the choice changes, and is released when the view is destroyed.
 * loadContentFragment picks a chart, ranking or video ranking fragment and passes on the
 * fromTopFragment flag from the arguments.
 */
package playmusic.android.fragment.browse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;

import playmusic.android.entity.VideoSource;
import playmusic.android.fragment.RankingFragment;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.util.OnVideoSourceChangedListener;
import playmusic.android.util.VideoSourceSelector;
import playmusic.android.util.SourceTypes;

public class RankingVideoSourceFragment extends BaseFragment implements
		OnVideoSourceChangedListener {

	private static final String TAG = RankingVideoSourceFragment.class.getSimpleName();

	private static final String FROM_TOP_FRAGMENT = "fromTopFragment";

	private VideoSourceSelector videoSourceSelector;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.fragment_ranking_video_source_select, container, false);
		// The selector is attached to the inflated view and registered before the first load, so
		// loadContentFragment can read its current selection.
		videoSourceSelector = new VideoSourceSelector(getActivity(), true);
		videoSourceSelector.attachView(view);
		videoSourceSelector.setOnVideoSourceChangedListener(this);
		loadContentFragment();
		return view;
	}

	private void loadContentFragment() {
		VideoSource videoSource = videoSourceSelector.getSelectedVideoSource();
		boolean fromTopFragment = getArguments().getBoolean(FROM_TOP_FRAGMENT, false);
		BaseFragment f = null;
		// Checked in order chart, ranking, video, and the first match wins; an unmatched source
		// only logs a warning and leaves the current content in place.
		if(SourceTypes.isChart(videoSource, getActivity())){
			f = ChartRankingFragment.newInstance(true, true, fromTopFragment);
		} else if(SourceTypes.isRanking(videoSource, getActivity())){
			f = RankingFragment.newInstance(true, true, fromTopFragment);
		} else if(SourceTypes.isVideo(videoSource, getActivity())){
			f = VideoRankingFragment.newInstance(fromTopFragment);
		}
		else {
			Log.w(TAG, "Unsupported videoSource=" + videoSource);
		}
		if (f != null){
			getChildFragmentManager().beginTransaction()
									 .replace(ViewIds.frame_content, f)
									 .commit();
		}
	}

	@Override
	public void onDestroyView() {
		// Released and cleared here because it is bound to this view; the next onCreateView builds
		// a new one.
		videoSourceSelector.release();
		videoSourceSelector = null;
		super.onDestroyView();
	}

	/**
	 * With an empty bundle, fromTopFragment reads as false.
	 */
	public static RankingVideoSourceFragment newInstance() {
		RankingVideoSourceFragment f = new RankingVideoSourceFragment();
		f.setArguments(new Bundle());
		return f;
	}

	public static RankingVideoSourceFragment newInstance(boolean fromTopFragment) {
		RankingVideoSourceFragment f = new RankingVideoSourceFragment();
		Bundle args = new Bundle();
		args.putBoolean(FROM_TOP_FRAGMENT, fromTopFragment);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onVideoSourceChanged(VideoSource videoSource) {
		Log.d(TAG, "onVideoSourceChanged:videoSource=" + videoSource);
		loadContentFragment();
	}

}
