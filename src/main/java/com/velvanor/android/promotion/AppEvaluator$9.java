package com.velvanor.android.promotion;

import android.content.DialogInterface;

/**
 * "Never": stops asking.
 */
class AppEvaluator$9 implements DialogInterface.OnClickListener {
	final AppEvaluator outer;

	AppEvaluator$9(AppEvaluator outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.setDisabled(true);
	}
}
