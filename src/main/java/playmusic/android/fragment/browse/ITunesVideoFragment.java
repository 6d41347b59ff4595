package playmusic.android.fragment.browse;

import android.os.Bundle;

import playmusic.android.fragment.YoutubeVideoListFragment;

/** A country's music-video ranking: the most popular music videos of the country the ranking screen shows. */
public class ITunesVideoFragment extends YoutubeVideoListFragment {

	public static ITunesVideoFragment newInstance() {
		ITunesVideoFragment fragment = new ITunesVideoFragment();
		Bundle args = new Bundle();
		args.putInt("type", TYPE_MOST_POPULAR);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getArguments().putString("countryCode", ((ITunesRankingFragment) getParentFragment()).getCountryCode());
		super.onCreate(savedInstanceState);
	}

}
