package com.velvanor.android.promotion;

import android.content.DialogInterface;

/**
 * "Later": closes the prompt; it may be asked again.
 */
class AppEvaluator$10 implements DialogInterface.OnClickListener {
	final AppEvaluator outer;

	AppEvaluator$10(AppEvaluator outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
