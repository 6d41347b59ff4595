/*
 * Attached to each rank-range button; the first touch on any of them makes the whole group
 * focusable, which enables RankRangeCheckedListener.
 */
package playmusic.android.fragment.browse;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class RankRangeTouchListener implements View.OnTouchListener {

	final ITunesRankingFragment fragment;

	RankRangeTouchListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d(ITunesRankingFragment.TAG, "onTouch:event=" + event);
		if (!fragment.rankRangeControl.isFocusable()) {
			Log.d(ITunesRankingFragment.TAG, "onTouch:set mRankRangeSegmentedControl focusable.");
			fragment.rankRangeControl.setFocusable(true);
		}
		// Returning false lets the button still receive and handle the touch.
		return false;
	}

}
