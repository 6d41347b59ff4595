/*
 * Holds the rating prompt's message and its three button labels; fromContext fills them from
 * string resources, or callers can set the public fields directly.
 */
package com.velvanor.android.promotion;

import android.content.Context;

import com.velvanor.common.R;

public class EvalDialogTexts {
	public CharSequence message;
	public CharSequence evalLabel;
	public CharSequence neverLabel;
	public CharSequence laterLabel;	
	
	public static EvalDialogTexts fromContext(Context context) {
		EvalDialogTexts texts= new EvalDialogTexts();
		texts.message = context.getString(R.string.appeval_message);
		texts.evalLabel = context.getString(R.string.appeval_eval);
		texts.neverLabel = context.getString(R.string.appeval_never);
		texts.laterLabel = context.getString(R.string.appeval_later);
		return texts;
	}
}
