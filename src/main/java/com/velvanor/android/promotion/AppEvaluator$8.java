package com.velvanor.android.promotion;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * "Rate": opens the app's store page and stops asking.
 */
class AppEvaluator$8 implements DialogInterface.OnClickListener {
	final AppEvaluator outer;

	AppEvaluator$8(AppEvaluator outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.setDisabled(true);
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + outer.getActivity().getPackageName()));
		try {
			outer.getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w("AppEvaluator", "no store app", e);
		}
	}
}
