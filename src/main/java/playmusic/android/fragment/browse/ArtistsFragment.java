/*
 * Shows artists in a sticky-header list fetched from the music API through Volley. onCreateView
 * builds the adapter and list, sets the title when asked, and calls loadArtists, which builds the
 * request URL from the arguments and queues it. Results and errors go to the response and error
 * listeners, which hold this fragment and reach its adapter and activity; item clicks go to a
 * separate listener. onDestroy cancels this fragment's pending requests and stops the queue.
 */
package playmusic.android.fragment.browse;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.List;

import common.network.RequestQueueFactory;
import playmusic.android.AppConfig;
import playmusic.android.entity.Artist;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.request.ArtistListRequest;
import playmusic.android.widget.ArtistAdapter;

public class ArtistsFragment extends BaseFragment{

	public static final String USE_FRAGMENT = "useFragment";
	public static final String SET_TITLE = "setTitle";
	public static final String JAPANESE_ONLY = "japaneseOnly";
	public static final String LANGUAGE = "language";

	static final String TAG = ArtistsFragment.class.getSimpleName();

	private StickyListHeadersListView listView;
	ArtistAdapter adapter;

	private RequestQueue requestQueue;

	/**
	 * Each listener is given this fragment so it can reach the adapter, the activity and TAG.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ArtistsItemClickListener(this);
	private Listener<List<Artist>> responseListener = new ArtistsResponseListener(this);
	private ErrorListener errorListener = new ArtistsErrorListener(this);

	public static ArtistsFragment newInstance(){
		return newInstance(false, false);
	}

	public static ArtistsFragment newInstance(boolean useFragment, boolean setTitle){
		ArtistsFragment f = new ArtistsFragment();
		Bundle args = new Bundle();
		args.putBoolean(USE_FRAGMENT, useFragment);
		args.putBoolean(SET_TITLE, setTitle);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		// The queue outlives view recreation, so one is made only the first time a view is built
		// for this instance.
		if (requestQueue == null) {
			requestQueue = RequestQueueFactory.newRequestQueue(getActivity(), AppConfig.REQUEST_CACHE_SIZE);
		}
		adapter = new ArtistAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1);
		View view = inflater.inflate(LayoutRes.fragment_artists, container, false);
		listView = (StickyListHeadersListView) view.findViewById(ViewIds.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		updateTitle();
		loadArtists();
		return view;
	}

	private void updateTitle() {
		ActionBar actionBar = null;
		if(getSherlockActivity() != null){
			actionBar = getSherlockActivity().getSupportActionBar();
		}
		// Both newInstance methods set arguments, and SET_TITLE defaults to false, so without the
		// flag the title is left alone.
		if(getArguments().getBoolean(SET_TITLE, false) && actionBar != null){
			actionBar.setTitle(StringRes.artists_sorted_by_initial);
		}
	}

	private void loadArtists(){
		Bundle args = getArguments();
		String language = args.getString(LANGUAGE);
		// A missing or empty LANGUAGE argument falls back to the device locale's language, e.g.
		// "ja" for a Japanese locale.
		if(TextUtils.isEmpty(language)){
			language = getResources().getConfiguration().locale.getLanguage();
		}
		boolean japaneseOnly = args.getBoolean(JAPANESE_ONLY, false);

		Log.d(TAG, "loadArtists: language=" + language);
		// With language "ja" and japaneseOnly false, the URL ends in
		// /artist/?lang=ja&japanese_only=0.
		String url = Uri.parse(AppConfig.MUSIC_API_HOST + "/artist/")
				.buildUpon()
				.appendQueryParameter("lang", language)
				.appendQueryParameter("japanese_only", japaneseOnly ? "1" : "0")
				.build()
				.toString();
		Log.d(TAG, "loadArtists: url=" + url);
		ArtistListRequest request = new ArtistListRequest(url, responseListener, errorListener);
		requestQueue.add(request);
		// ArtistsErrorListener turns this indicator off again if the request fails.
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		// Requests matched by ArtistsRequestFilter are cancelled before the queue stops, so Volley
		// does not deliver their results to a destroyed fragment.
		requestQueue.cancelAll(new ArtistsRequestFilter(this));
		requestQueue.stop();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Re-applies the title when the menu is built, in case the action bar was not available
		// when the view was created.
		updateTitle();
	}

	@Override
	public String getTitle() {
		return "Artists";
	}

}
