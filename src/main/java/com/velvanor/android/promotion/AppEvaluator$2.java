package com.velvanor.android.promotion;

import android.app.AlertDialog;

/**
 * Shows the rating prompt.
 */
class AppEvaluator$2 implements Runnable {
	final AppEvaluator outer;
	private final AlertDialog dialog;

	AppEvaluator$2(AppEvaluator outer, AlertDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.show();
	}
}
