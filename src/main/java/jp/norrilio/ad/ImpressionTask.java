/*
 * Sends one impression beacon on a background thread. doInBackground takes its first argument as
 * the impression id. sendImpression builds the beacon URL from AppConfig.BEAD_AD_HOST and the
 * beacon path, appends impid when the id is non-null, sends a GET and logs the response body.
 * Nothing is sent while the owner's state is Cancelling. URL and IO errors are printed and end the
 * call with no retry.
 */
package jp.norrilio.ad;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.Scanner;

import playmusic.android.AppConfig;

/**
 * インプレッションタスク
 */
class ImpressionTask extends AsyncTask {
	final AdController owner;

	/** ロガーパラメータ */
	public static final String HOST_SUFFIX = ".sponsor-host.example";
	private static final String SCHEME = "http";
	private static final String SUBDOMAIN = "d";
	private static final String JSON_PATH = "/ad/json/";
	private static final String BEACON_PATH = "/imp/beacon.gif";
	private static final String IMPID_PARAM = "impid";

	public void sendImpression(String impressionId) {
		HttpURLConnection con = null;
		java.net.URL url = null;
		InputStream in = null;
		Uri.Builder adUrlBuilder = Uri.parse(AppConfig.BEAD_AD_HOST).buildUpon();
		adUrlBuilder.path(BEACON_PATH);
		if (owner.getState() != AdState.Cancelling) {
			// Above Gingerbread the thread policy is set to permit everything, so StrictMode does
			// not flag network use on the thread running this code.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			// id付け（nullだと追加しない)
			if (impressionId != null) {
				adUrlBuilder.appendQueryParameter(IMPID_PARAM, impressionId);
			}
			Uri adUri = adUrlBuilder.build();
			String url1 = adUri.toString();
			try {
				url = new java.net.URL(url1);
				con = (HttpURLConnection) url.openConnection();
				in = new BufferedInputStream(con.getInputStream());
				Log.i("BEAD POST ", url1);
				Log.i("BEAD RESPONSE: ", readStream(in));
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			} finally {
				con.disconnect();
			}
		}
	}

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole stream as
	 * one token. An empty body throws NoSuchElementException.
	 */
	private String readStream(InputStream is) {
		Scanner sc = new Scanner(is);
		String s = sc.useDelimiter("\\A").next();
		return s;
	}

	ImpressionTask(AdController owner) {
		super();
		this.owner = owner;
	}

	protected String sendInBackground(String... params) {
		sendImpression(params[0]);
		return null;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// Reads only the first argument, so running execute with no arguments throws
		// ArrayIndexOutOfBoundsException.
		return sendInBackground((String) arg0[0]);
	}

}
