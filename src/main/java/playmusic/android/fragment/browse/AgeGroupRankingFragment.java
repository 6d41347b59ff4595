/*
 * Shows one year's track ranking beneath a year spinner. onCreateView fills the spinner with the
 * years from last year back to FIRST_YEAR and displays the newest one. Each later selection goes
 * through showYear, which puts a TrackListFragment for that year into the child frame. shownYear
 * stops a year that is already displayed from being built again.
 */
package playmusic.android.fragment.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import playmusic.android.fragment.TrackListFragment;
import playmusic.android.fragment.tracking.BaseFragment;

/**
 * The world's music rankings by age group: the songs of the year chosen in the spinner (the years the
 * listeners of an age group grew up in), last year first.
 */
public class AgeGroupRankingFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

	/**
	 * Argument key; when true, the year's track list is created with useFragment set. It is false
	 * when absent or when the fragment has no arguments.
	 */
	public static final String USE_FRAGMENT = "useFragment";

	private static final int FIRST_YEAR = 1960;

	private Spinner yearSpinner;

	private int shownYear;

	public AgeGroupRankingFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_age_group_ranking, container, false);
		List<Integer> years = new ArrayList<Integer>();
		// Counts down from the year before the current one. With a current year Y the list holds Y
		// − 1960 entries, newest first, so index 0 is last year.
		for (int year = Calendar.getInstance().get(Calendar.YEAR) - 1; year >= FIRST_YEAR; year--) {
			years.add(year);
		}
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getActivity(),
				android.R.layout.simple_spinner_item, years);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner = (Spinner) view.findViewById(ViewIds.spinner_year);
		yearSpinner.setAdapter(adapter);
		yearSpinner.setOnItemSelectedListener(this);
		showYear(years.get(0));
		return view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		showYear((Integer) parent.getItemAtPosition(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void showYear(int year) {
		// shownYear starts at 0, so the first call always goes through. A later report of the year
		// already shown, such as the spinner's initial position 0, replaces nothing.
		if (year == shownYear) {
			return;
		}
		shownYear = year;
		boolean useFragment = getArguments() != null && getArguments().getBoolean(USE_FRAGMENT, false);
		getChildFragmentManager().beginTransaction()
				.replace(ViewIds.frame_content, TrackListFragment.newYearInstance(year, useFragment))
				.commit();
	}

	@Override
	public String getTitle() {
		return "AgeGroupRanking";
	}

}
