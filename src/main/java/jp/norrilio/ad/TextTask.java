/*
 * AsyncTask whose background step returns empty text and whose result step does nothing. Its
 * constructor is private, so only code inside this class can create one.
 */
package jp.norrilio.ad;

import android.os.AsyncTask;

class TextTask extends AsyncTask {

	final AdController owner;

	@Override
	protected Object doInBackground(Object... arg0) {
		// Casts the argument array directly, so the caller must have created it as a String array.
		return computeResult((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object arg0) {
		onResult((String) arg0);
	}

	private TextTask(AdController owner) {
		super();
		this.owner = owner;
	}

	protected String computeResult(String ... params) {
		return "";
	}

	protected void onResult(String result) {
		return;
	}

}
