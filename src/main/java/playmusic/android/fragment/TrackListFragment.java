/*
 * Shows a ranked list of tracks: either a chart for a rank range and country, optionally narrowed
 * by genre, or a chart for one year. The factory methods put the chosen mode and its parameters
 * into the argument bundle. onCreate builds the request queue, image loader and adapter, then
 * calls loadTracks, which reads the arguments back, builds a MusicRankRequest and queues it.
 * Results and failures come back through TrackResponseListener and TrackErrorListener.
 * onCreateView binds the adapter created in onCreate, which relies on onCreate running first.
 */
package playmusic.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;

import common.network.ImageMemoryCache;
import common.network.RequestQueueFactory;

import java.util.Calendar;
import java.util.List;

import playmusic.android.AppConfig;
import playmusic.android.entity.Track;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.request.MusicRankRequest;
import playmusic.android.request.MusicRankRequestBuilder;
import playmusic.android.widget.TrackAdapter;

public class TrackListFragment extends BaseFragment {

    /**
     * Keys of the argument bundle written by the factory methods.
     */
    public static final String TYPE = "type";

    public static final String RANK_RANGE = "rankRange";

    public static final String COUNTRY_CODE = "countryCode";

    public static final String YEAR = "year";

    public static final String USE_FRAGMENT = "useFragment";

    public static final String GENRE_CODE = "genreCode";

    /**
     * Values stored under TYPE; loadTracks treats any value other than TYPE_RANK as a year chart.
     */
    public static final int TYPE_RANK = 1;

    public static final int TYPE_YEAR = 2;

    /**
     * Values for the RANK_RANGE argument passed to newRankInstance.
     */
    public static final int RANGE_1_TO_50 = 1;

    public static final int RANGE_51_TO_100 = 2;

    public static final int RANGE_101_TO_150 = 3;

    public static final int RANGE_151_TO_200 = 4;

    static final String TAG = TrackListFragment.class.getSimpleName();

    ListView listView;

    TrackAdapter adapter;

    private RequestQueue requestQueue;

    private ImageLoader imageLoader;

    private AdapterView.OnItemClickListener itemClickListener = new TrackItemClickListener(
            this);

    private Response.Listener<List<Track>> responseListener = new TrackResponseListener(this);

    private Response.ErrorListener errorListener = new TrackErrorListener(this);

    public static TrackListFragment newRankInstance(int rankRange,
            String countryCode) {
        // Defaults genreCode to 0, which loadTracks treats as no genre filter, and useFragment to
        // false.
        return newRankInstance(rankRange, countryCode, 0, false);
    }

    public static TrackListFragment newRankInstance(int rankRange,
            String countryCode, int genreCode, boolean useFragment) {
        TrackListFragment fragment = new TrackListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, TYPE_RANK);
        args.putInt(RANK_RANGE, rankRange);
        args.putString(COUNTRY_CODE, countryCode);
        args.putInt(GENRE_CODE, genreCode);
        args.putBoolean(USE_FRAGMENT, useFragment);
        fragment.setArguments(args);
        return fragment;
    }

    public static TrackListFragment newYearInstance(int year) {
        return newYearInstance(year, false);
    }

    public static TrackListFragment newYearInstance(int year, boolean useFragment) {
        TrackListFragment fragment = new TrackListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, TYPE_YEAR);
        args.putInt(YEAR, year);
        args.putBoolean(USE_FRAGMENT, useFragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView:this=" + this + ", args="
                + getArguments());
        View view = inflater.inflate(LayoutRes.fragment_track_list, container, false);
        this.listView = (ListView) view.findViewById(ViewIds.listview);
        // The adapter already exists here because onCreate runs before onCreateView, so each new
        // view binds the same adapter instance.
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate:this=" + this + ", args="
                + getArguments());
        this.requestQueue = RequestQueueFactory.newRequestQueue(getActivity(),
                AppConfig.REQUEST_CACHE_SIZE);
        this.imageLoader = new ImageLoader(this.requestQueue,
                new ImageMemoryCache());
        this.adapter = new TrackAdapter(getActivity(),
                this.imageLoader);
        // The request is issued once per fragment instance, in onCreate, so recreating the view
        // does not fetch the list again.
        loadTracks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy:this=" + this + ", args="
                + getArguments());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach:this=" + this + ", args="
                + getArguments());
    }

    private void loadTracks() {
        MusicRankRequestBuilder builder;
        Bundle arguments = getArguments();
        int type = arguments.getInt(TYPE);
        // A missing GENRE_CODE reads as 0, and a missing YEAR defaults to the current calendar
        // year minus one.
        int genreCode = arguments.getInt(GENRE_CODE, 0);
        String countryCode = arguments.getString(COUNTRY_CODE);
        int year = arguments.getInt(YEAR, Calendar.getInstance().get(
                Calendar.YEAR) - 1);

        if (type == TYPE_RANK) {
            builder = new MusicRankRequestBuilder("mrank",
                    this.responseListener, this.errorListener);
            builder.setCountryCode(countryCode);
            // Only positive genre codes are sent; 0 or a negative code leaves the genre unset.
            if (genreCode > 0) {
                builder.setGenreCode(genreCode);
            }
        } else {
            // Any type other than TYPE_RANK, including a missing TYPE that reads as 0, takes the
            // year path.
            builder = new MusicRankRequestBuilder("mrank.year",
                    this.responseListener, this.errorListener);
            builder.setYear(Integer.valueOf(year));
        }

        MusicRankRequest request = builder.build();
        Log.d(TAG,
                "request uri=" + request.getUrl());
        this.requestQueue.add(request);

        // Turns on the action bar spinner; TrackErrorListener turns it off again on failure.
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
    }

}
