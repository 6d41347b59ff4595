/*
 * Reloads the ranking list when the rank range changes, but only after RankRangeTouchListener has
 * made the group focusable, so checks made in code are ignored.
 */
package playmusic.android.fragment.browse;

import android.util.Log;
import android.widget.RadioGroup;

class RankRangeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final ITunesRankingFragment fragment;

	RankRangeCheckedListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.d(ITunesRankingFragment.TAG, "onCheckedChanged");
		if (!group.isFocusable()) {
			Log.d(ITunesRankingFragment.TAG, "onCheckedChanged: ignored");
			return;
		}
		// Nulling the list forces loadContent to build one for the new range.
		fragment.trackListFragment = null;
		fragment.loadContent();
	}

}
