/*
 * Reacts to the country spinner: a selection rebuilds the ranking list, but only once the spinner
 * is focusable, which happens on the user's first touch.
 */
package playmusic.android.fragment.browse;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ITunesCountrySelectedListener implements AdapterView.OnItemSelectedListener {

	final ITunesRankingFragment fragment;

	ITunesCountrySelectedListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onNothingSelected(AdapterView<?> parent) { }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		Log.d(ITunesRankingFragment.TAG, "onItemSelected");
		if (!parent.isFocusable()) {
			Log.d(ITunesRankingFragment.TAG, "onItemSelected: ignored");
			return;
		}
		// Clearing the reference makes loadContent build a new list for the new country.
		fragment.trackListFragment = null;
		fragment.loadContent();
	}

}
