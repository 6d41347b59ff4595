/*
 * Shows an iTunes ranking with a country spinner and a rank-range radio group above a child
 * content frame. onCreateView fills the spinner from resources, preselects country and range from
 * the arguments or device locale, then calls loadContent, which puts a video fragment or a
 * TrackListFragment into the frame. Each control ignores changes until its touch listener makes it
 * focusable, so only user choices trigger reloads; a reload clears trackListFragment and calls
 * loadContent again. getRankRange and getCountryCode read the controls' current state for each new
 * list.
 */
package playmusic.android.fragment.browse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.app.resources.ArrayRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import playmusic.android.entity.Country;
import playmusic.android.fragment.TrackListFragment;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.widget.CountryAdapter;

public class ITunesRankingFragment extends BaseFragment{

	public static final String USE_FRAGMENT = "useFragment";
	public static final String SET_TITLE = "setTitle";
	public static final String TYPE = "type";
	public static final int TYPE_TRACK_LIST = 0;
	public static final int TYPE_VIDEO = 1;
	public static final String RANK_RANGE = "rankRange";
	public static final String COUNTRY_CODE = "countryCode";
	public static final String GENRE_CODE = "genreCode";

	static final String TAG = ITunesRankingFragment.class.getSimpleName();

	/**
	 * Created once per instance for the video type; loadContent never replaces it.
	 */
	private ITunesVideoFragment videoFragment;
	/**
	 * Package-visible so the selection listeners can null it; null tells loadContent to build a
	 * new list.
	 */
	TrackListFragment trackListFragment;

	private Spinner countrySpinner;
	RadioGroup rankRangeControl;

	private List<Country> countries;

	/**
	 * The touch and selection listeners work in pairs through each control's focusable flag.
	 */
	private AdapterView.OnItemSelectedListener countrySelectedListener = new ITunesCountrySelectedListener(this);
	private View.OnTouchListener countryTouchListener = new ITunesSpinnerTouchListener(this);
	private RadioGroup.OnCheckedChangeListener rankRangeCheckedListener = new RankRangeCheckedListener(this);
	private View.OnTouchListener rankRangeTouchListener = new RankRangeTouchListener(this);

	public static ITunesRankingFragment newInstance(){
		return newInstance(false, false);
	}

	public static ITunesRankingFragment newInstance(boolean useFragment, boolean setTitle){
		return newInstance(useFragment, setTitle, false);
	}

	public static ITunesRankingFragment newInstance(boolean useFragment, boolean setTitle, boolean videoType){
		ITunesRankingFragment f = new ITunesRankingFragment();
		Bundle args = new Bundle();
		int type = (videoType) ? TYPE_VIDEO : TYPE_TRACK_LIST;
		args.putInt(TYPE, type);
		args.putBoolean(USE_FRAGMENT, useFragment);
		args.putBoolean(SET_TITLE, setTitle);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView:this=" + this + ", args=" + getArguments());
		View view = inflater.inflate(LayoutRes.fragment_itunes_ranking, container, false);
		countrySpinner = (Spinner) view.findViewById(ViewIds.spinner_country);
		// Stays unfocusable until touched, so selections made in code are ignored
		countrySpinner.setFocusable(false);
		countrySpinner.setOnItemSelectedListener(countrySelectedListener);
		countrySpinner.setOnTouchListener(countryTouchListener);
		loadCountries();
		selectCurrentCountry();

		rankRangeControl = (RadioGroup) view.findViewById(ViewIds.segmented_control_rank_range);
		selectRankRange();
		// Attached after selectRankRange so the initial check made in code does not reach the
		// listener.
		rankRangeControl.setOnCheckedChangeListener(rankRangeCheckedListener);
		// Every button gets the touch listener, so a touch on any of them marks the group as
		// user-controlled.
		for(int i=0;i<rankRangeControl.getChildCount();i++){
			rankRangeControl.getChildAt(i).setOnTouchListener(rankRangeTouchListener);
		}


		// Runs last because it reads the selected country and the checked range.
		updateTitle();
		loadContent();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate:this=" + this + ", args=" + getArguments());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach:this=" + this + ", args=" + getArguments());
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume:this=" + this + ", args=" + getArguments());
		super.onResume();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		Log.d(TAG, "onViewRestored:savedInstanceState=" + savedInstanceState);
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause:this=" + this + ", args=" + getArguments());
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy:this=" + this + ", args=" + getArguments());
		super.onDestroy();
	}

	private void updateTitle() {
		ActionBar actionBar = null;
		if(getSherlockActivity() != null){
			actionBar = getSherlockActivity().getSupportActionBar();
		}
		if(getArguments().getBoolean(SET_TITLE, false) && actionBar != null){
			actionBar.setTitle(StringRes.country_popularity_ranking);
		}
	}

	private void loadCountries ()
	{
		String[] countryCodes = getResources().getStringArray(ArrayRes.spinner_itunes_country_code);
		List<Country> list = new ArrayList<Country>();
		for (int i = 0; i < countryCodes.length; i++) {
			String code = countryCodes[i];
			// Each code is looked up as a string resource name; getIdentifier returns 0 when none
			// exists, and the raw code is then shown as the name.
			int id = getResources().getIdentifier(code, "string", getActivity().getPackageName());
			Country country = new Country();
			country.code = code;
			if (id > 0) {
				country.name = getString(id);
			} else {
				country.name = code;
			}
			list.add(country);
		}
		// countries keeps this sorted order, so spinner positions index into it.
		Collections.sort(list, new CountryNameComparator(this));
		countries = list;
		CountryAdapter adapter = new CountryAdapter(getActivity(), countries);
		countrySpinner.setAdapter(adapter);
	}

	private void selectCurrentCountry ()
	{
		String countryCode = getArguments().getString(COUNTRY_CODE);
		String currentCountryCode = getResources().getConfiguration().locale.getCountry();
		Country country = new Country();
		if (!TextUtils.isEmpty(countryCode)) {
			country.code = countryCode;
		} else {
			country.code = currentCountryCode;
		}
		// Upper-cased before the lookup, e.g. an argument "jp" becomes "JP"; indexOf then relies
		// on Country's equals.
		country.code = country.code.toUpperCase(Locale.ENGLISH);
		int index = countries.indexOf(country);
		// A code not in the list selects position 0, the first country in sorted order.
		if (index >= 0) {
			countrySpinner.setSelection(index, false);
		} else {
			countrySpinner.setSelection(0);
		}
	}

	private void selectRankRange ()
	{
		int range = getArguments().getInt(RANK_RANGE, 0);
		int viewId = 0;
		// Values 0 to 3 check the buttons for ranks from 1, 51, 101 and 151; any other value,
		// including a missing argument, checks the first button.
		switch(range){
		default:
			// fall through
		case 0:
			viewId = ViewIds.button_rank1;
			break;
		case 1:
			viewId = ViewIds.button_rank51;
			break;
		case 2:
			viewId = ViewIds.button_rank101;
			break;
		case 3:
			viewId = ViewIds.button_rank151;
			break;
		}
		rankRangeControl.check(viewId);
	}

	final void loadContent(){
		Bundle args = getArguments();
		int type = args.getInt(TYPE, TYPE_TRACK_LIST);
		int genreCode = args.getInt(GENRE_CODE, 0);
		// Only the TYPE_TRACK_LIST branch uses genreCode and useFragment.
		boolean useFragment = getArguments().getBoolean(USE_FRAGMENT, false);
		if(type == TYPE_VIDEO){
			if(videoFragment == null){
				videoFragment = ITunesVideoFragment.newInstance();
				FragmentManager fm = getChildFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(ViewIds.frame_content, videoFragment);
				ft.commit();
			}
		} else {
			// A non-null list is kept as is; the listeners null it to force a rebuild here.
			if(trackListFragment == null){
				String countryCode = getCountryCode();
				// The range index is 0-based but the request takes it plus one, e.g. the 51 button
				// gives range 1 and passes 2.
				trackListFragment = TrackListFragment.newRankInstance(getRankRange() + 1, countryCode, genreCode, useFragment);
				Log.d(TAG, "create TrackListFragment:" + trackListFragment);
				FragmentManager fm = getChildFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				// replace swaps out any list already shown in the child frame.
				ft.replace(ViewIds.frame_content, trackListFragment);
				ft.commit();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Re-applies the title when the menu is built, in case the action bar was not available
		// earlier.
		updateTitle();
	}

	@Override
	public String getTitle() {
		return "iTunesRanking";
	}

	/**
	 * Inverse of selectRankRange: returns 0 to 3 from the checked button, and 0 when none of the
	 * four is checked.
	 */
	public int getRankRange()
	{
		int range = 0;
		int checkedButtonId = rankRangeControl.getCheckedRadioButtonId();
		if (checkedButtonId == ViewIds.button_rank1) {
			range = 0;
		} else if (checkedButtonId == ViewIds.button_rank51) {
			range = 1;
		} else if (checkedButtonId == ViewIds.button_rank101) {
			range = 2;
		} else if (checkedButtonId == ViewIds.button_rank151) {
			range = 3;
		}
		return range;
	}

	public String getCountryCode ()
	{
		// Falls back to "us" when the spinner has no selection; otherwise the code is lower-cased,
		// e.g. "JP" becomes "jp".
		String countryCode = "us";
		Country country = (Country) countrySpinner.getSelectedItem();
		if (country != null) {
			countryCode = country.code.toLowerCase(Locale.ENGLISH);
		}
		return countryCode;
	}

}
