/*
 * Requests ads for one site id and tracks the request's progress in a shared AdState field. load()
 * resets the state, joins the ids gathered by addRequestedId into a "|"-separated string and
 * starts an AdFetchTask. cancel() and a rejected task set the state to Failed. buildAdUrl and
 * getOrientationName build the ad request URL. Cached data and image files are named by prefix
 * plus site id in the app's files directory: isCacheReady checks that both exist, copyToTempFile
 * writes "_TEMP" copies, and clearCache deletes all four.
 */
package jp.norrilio.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Timer;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.conn.HttpHostConnectException;

import jp.daltarix.Downloader;
import playmusic.android.AppConfig;
import jp.daltarix.RequestOptions;

/*
 * 広告管理クラス
 */
public class AdController {
	/** キャッシュデータファイルのプレフィックス DATA_FILE_PREFIX + site_id */
	public static final String DATA_FILE_PREFIX = "__bead_opt_data__";
	/** キャッシュ画像ファイルのプレフィックス IMAGE_FILE_PREFIX + site_id */
	public static final String IMAGE_FILE_PREFIX = "__bead_opt_image__";

	/** 広告取得APIエンドポイント */
	private static final String SCHEME = "http";
	private static final String SUBDOMAIN = "d";
	public static final String HOST_SUFFIX = ".sponsor-host.example";
	private static final String JSON_PATH = "/ad/json/";
	private static final String BEACON_PATH = "/imp/beacon.gif";
	/** 広告取得APIパラメータ */
	private static final String APP_PARAM = "app";
	private static final String COUNT_PARAM = "count";
	private static final String SID_PARAM = "sid";
	private static final String AID_PARAM = "aid";
	private static final String CPARAM_PARAM = "cparam";
	private static final String ORIENTATION_PARAM = "orientation";
	private static final String VERSION_PARAM = "version";
	private static final String IMPID_PARAM = "impid";
	private static final String MIMP_PARAM = "mimp";
	/** キャッシュファイルの存在フラグ */
	private static final char DATA_FLAG = 0x0001;
	private static final char IMAGE_FLAG = 0x0010;

	private static final String LANDSCAPE = "landscape";
	private static final String PORTRAIT = "portrait";

	/** バナー広告APIエンドポイントのストア */
	private static String cachedBaseUrl = null;
	static boolean adPending = true;
	private AdFetchTask fetchTask;
	int displayCount = 0;
	/**
	 * Holds unique ids in the order they were added; load() sends them joined.
	 */
	private List<Integer> requestedIds = new ArrayList<Integer>();
	/**
	 * Auto is resolved against the device configuration in getOrientationName.
	 */
	private AdOrientation orientation = AdOrientation.Auto;
	private AdDisplayMode style = null;
	AdFormat format = null;
	Context context = null;
	String siteId = "";
	private Downloader httpClient = new Downloader();
	private RequestOptions requestOptions = new RequestOptions();
	private Timer timer = new Timer();;
	AdState state = AdState.Waiting;

	/**
	 * Leaves format null; the other constructor sets format and leaves style null instead.
	 */
	public AdController(Context context, String siteId, AdOrientation orientation,
			AdDisplayMode style) {
		this.context = context;
		this.siteId = siteId;
		this.orientation = orientation;
		this.style = style;
	}

	public AdController(Context context, String siteId, AdOrientation orientation,
			AdFormat format) {
		this.context = context;
		this.siteId = siteId;
		this.orientation = orientation;
		this.format = format;
	}

	public AdState getState() {
		return state;
	}

	public void setState(AdState state) {
		this.state = state;
	}

	/**
	 * The first call parses the configured host and stores the result; later calls return that
	 * string without reading the config again.
	 */
	public static String getBaseUrl() {
		if (cachedBaseUrl != null) {
			return cachedBaseUrl;
		}
		Uri.Builder adUrlBuilder = Uri.parse(AppConfig.BEAD_AD_HOST).buildUpon();
		Uri adUri = adUrlBuilder.build();
		String url = adUri.toString();
		cachedBaseUrl = url;
		return cachedBaseUrl;
	}

	/*
	 * 広告取得メソッド
	 * 
	 */
	public void load() {
		// Reset first so that a Failed result from an earlier request does not outlive a new
		// attempt; with a null context the state simply stays Waiting.
		state = AdState.Waiting;
		if (context != null) {
			try {
				// The ids are read now, so ids added after this call go out only with the next
				// load().
				String idStr = joinRequestedIds();
				fetchTask = new AdFetchTask(this, idStr);
				fetchTask.execute(new String[0]);
			} catch (RejectedExecutionException e) {
				Log.i(BeadAd.TAG, "request failed");
				state = AdState.Failed;
			}
		}
	}

	/*
	 * 広告取得メソッド
	 */
	AdData fetchAd(Context context, String url) {
		AdData ad = null;
		// On releases above Gingerbread, this thread policy lets the following network calls run
		// on the calling thread without StrictMode objecting.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		try {
			RequestOptions options = new RequestOptions();
			String adText = httpClient.fetchJson(context, url, options);
			// A null body means the fetch failed, and the method returns null.
			if (adText == null) {
				Log.e(BeadAd.TAG, "fail receive ad");
			} else {
				// A bare "{}" body makes it fetch the same URL again as plain text and hand that
				// text to the parser instead.
				if ("{}".equals(adText)) {
					if (format != AdFormat.Banner) {
						Log.e(BeadAd.TAG, "empty JSON ad " + style.toString());
					}
					adText = httpClient.fetchText(url);
				}
				ad = AdParser.parseAd(adText);
				if (ad == null) {
					if (format == AdFormat.Banner) {
						Log.e(BeadAd.TAG, "empty ad Parser " + format.toString());
					}
					else{
					Log.e(BeadAd.TAG, "empty ad Parser " + style.toString());
					}
				}

			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		}
		return ad;
	}

	Bitmap fetchImage(String url) {
		return httpClient.downloadBitmap(url);
	}

	/**
	 * Each call starts a new ImpressionTask with the impid as its only argument.
	 */
	public void sendImpression(String impid) {
		ImpressionTask impression = new ImpressionTask(this);
		impression.execute(new String[] { impid });
	}

	private String readStream(InputStream is) {
		Scanner sc = new Scanner(is);
		// "\\A" matches only at the start of input, so next() returns the whole stream as one
		// token; an empty stream throws NoSuchElementException.
		String s = sc.useDelimiter("\\A").next();
		return s;
	}

	/**
	 * Returns "" for a null or empty sid. Example: sid "5", "portrait", count 2 and aid "" give
	 * the host plus /ad/json/?sid=5&version=2.6&orientation=portrait&app=1&count=2&mimp=1, with
	 * parameters in append order.
	 */
	public String buildAdUrl(String sid, String orientationName, int count,
			String aid) {
		String url = "";
		if (sid == null || "".equals(sid)) {
			return "";
		}
		Uri.Builder adUrlBuilder = Uri.parse(AppConfig.BEAD_AD_HOST).buildUpon();
		adUrlBuilder.path(JSON_PATH);
		adUrlBuilder.appendQueryParameter(SID_PARAM, sid);
		// cparam is sent only in the two icon display modes.
		if (style == AdDisplayMode.Icon || style == AdDisplayMode.IconText) {
			adUrlBuilder.appendQueryParameter(CPARAM_PARAM, "alertad");
		}
		adUrlBuilder.appendQueryParameter(VERSION_PARAM, "2.6");
		if (orientationName != null && !"".equals(orientationName)) {
			adUrlBuilder.appendQueryParameter(ORIENTATION_PARAM,
					orientationName);
		}
		adUrlBuilder.appendQueryParameter(APP_PARAM, Integer.toString(1));
		adUrlBuilder
				.appendQueryParameter(COUNT_PARAM, Integer.toString(count));
		// An empty aid is left out of the query entirely.
		if (!"".equals(aid)) {
			adUrlBuilder.appendQueryParameter(AID_PARAM, aid);
		}
		adUrlBuilder.appendQueryParameter(MIMP_PARAM, "1");
		Uri adUri = adUrlBuilder.build();
		url = adUri.toString();
		return url;
	}

	public String getOrientationName(Context context) {
		AdOrientation mode = this.orientation;
		// Auto maps a landscape configuration to landscape and every other configuration value to
		// portrait; a fixed mode other than Landscape also yields portrait.
		if (AdOrientation.Auto.equals(mode)) {
			if (Configuration.ORIENTATION_LANDSCAPE == context.getResources()
					.getConfiguration().orientation) {
				mode = AdOrientation.Landscape;
			} else {
				mode = AdOrientation.Portrait;
			}
		}
		if (AdOrientation.Landscape.equals(mode)) {
			return LANDSCAPE;
		} else {
			return PORTRAIT;
		}
	}

	public String getDataFileName() {
		return DATA_FILE_PREFIX + siteId;
	}

	public String getImageFileName() {
		return IMAGE_FILE_PREFIX + siteId;
	}

	/*
	 * キャッシュを消去するメソッド
	 */
	public void clearCache() {
		// deleteFile just returns false for a missing file, so clearing a partly present cache is
		// harmless.
		if (context != null) {
			context.deleteFile(getDataFileName());
			context.deleteFile(getDataFileName() + "_TEMP");
			context.deleteFile(getImageFileName());
			context.deleteFile(getImageFileName() + "_TEMP");
		}
	}

	/*
	 * キャッシュが準備されているか判定するメソッド
	 */
	public boolean isCacheReady(Context context) {
		// Returns true only when both cache names appear in the file list; finding both sets
		// result to 0x0011.
		String[] fileList = context.fileList();
		if (fileList != null) {
			char result = 0;
			for (String file : fileList) {
				if (file.equals(getDataFileName())) {
					result |= DATA_FLAG;
				} else if (file.equals(getImageFileName())) {
					result |= IMAGE_FLAG;
				}
			}
			if (result == (IMAGE_FLAG | DATA_FLAG)) {
				return true;
			}
		}
		return false;
	}

	final void incrementCount() {
		++this.displayCount;
	}

	void addRequestedId(int id) {
		// contains compares boxed Integers by value, so a repeated id is ignored.
		if (!this.requestedIds.contains(id)) {
			this.requestedIds.add(id);
		}
	}

	private String joinRequestedIds() {
		// For ids [3, 7, 9] this yields "3|7|9"; an empty list yields "".
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (int id : requestedIds) {
			if (!first) {
				builder.append("|");
			}
			builder.append(id);
			first = false;
		}
		return builder.toString();
	}

	public String getTempHtmlName() {
		// Unlike the cache names, this name does not include the site id.
		return IMAGE_FILE_PREFIX + "_temp.html";
	}

	/**
	 * リクエストをキャンセルする
	 */
	public void cancel() {
		// The state passes through Cancelling and always ends as Failed; cancel(true) allows an
		// already running task to be interrupted.
		state = AdState.Cancelling;
		if (fetchTask != null) {
			fetchTask.cancel(true);
		}
		Log.e("BEAD", "cancelling Request 1");
		state = AdState.Failed;
	}

	/**
	 * Copies the given file into this app's files directory as fileName + "_TEMP".
	 * 
	 * @param context
	 *            Context
	 * @param file
	 *            source file
	 * @param fileName
	 *            base name of the copy
	 */
	final void copyToTempFile(Context context, File file, String fileName) {
		File imgDir = context.getFilesDir();

		// Copy the file to the destination
		InputStream in;
		try {
			in = new BufferedInputStream(new FileInputStream(file));
			// Any existing "_TEMP" file of that name is overwritten; IOExceptions are only logged.
			File outFile = new File(imgDir, fileName + "_TEMP");
			OutputStream out = new FileOutputStream(outFile);
			copyStream(in, out);
			in.close();
			out.flush();
			out.close();
		} catch (IOException e) {
			Log.e("tag", "Failed to copy asset file: " + fileName, e);
		}
	}

	private void copyStream(InputStream in, OutputStream out)
			throws IOException {
		// The loop copies 10000-byte chunks until read returns -1; closing the streams is left to
		// the caller.
		byte[] buffer = new byte[10000];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public boolean isNetworkAvailable(Context c) {

		boolean wifi = false;
		boolean mobile = false;

		ConnectivityManager connMgr = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Reports true if any Wi-Fi or mobile network is both connected and available; other
		// network types are ignored.
		NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();

		if (netInfo != null) {

			for (NetworkInfo ni : netInfo) {

				if (ni.getType() == ConnectivityManager.TYPE_WIFI)
					if (ni.isConnected() && ni.isAvailable())
						wifi = true;

				if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
					if (ni.isConnected() && ni.isAvailable())
						mobile = true;
			}
		}

		return wifi || mobile;

	}

} // end class
