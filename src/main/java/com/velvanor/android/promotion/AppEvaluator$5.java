package com.velvanor.android.promotion;

import com.velvanor.android.houseads.HouseAdDialog;

/**
 * Cancels a pending house ad by closing its dialog.
 */
class AppEvaluator$5 implements Runnable {
	final AppEvaluator outer;
	private final HouseAdDialog dialog;

	AppEvaluator$5(AppEvaluator outer, HouseAdDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
