/*
 * Makes the country spinner focusable on its first touch, which lets ITunesCountrySelectedListener
 * act on later selections.
 */
package playmusic.android.fragment.browse;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ITunesSpinnerTouchListener implements View.OnTouchListener {

	final ITunesRankingFragment fragment;

	ITunesSpinnerTouchListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d(ITunesRankingFragment.TAG, "onTouch:event=" + event);
		if (!v.isFocusable()) {
			Log.d(ITunesRankingFragment.TAG, "onTouch:set focusable. v=" + v);
			v.setFocusable(true);
		}
		// Returning false leaves the touch for the spinner to handle as usual.
		return false;
	}

}
