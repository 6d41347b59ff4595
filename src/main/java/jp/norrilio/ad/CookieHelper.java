/*
 * Sets a uid cookie for the ad host domain in the WebView cookie store, and starts or stops
 * CookieSyncManager syncing. The cookie value comes from UserIdProvider for the given context and
 * user agent.
 */
package jp.norrilio.ad;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.userid.provider.UserIdProvider;

final class CookieHelper {
	private static final String UID_KEY = "uid";

	/**
	 * createInstance has to run before getInstance. Any exception, including one from the user id
	 * lookup, is logged and swallowed, so callers get no signal when the cookie was not stored.
	 */
	public static void storeCookie(Context context, String userAgent) {
		try {
			CookieSyncManager.createInstance(context);
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setCookie(ImpressionTask.HOST_SUFFIX,
					buildUidCookie(context, userAgent));
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			Log.i(BeadAd.TAG, "init error");
		}
	}

	public static void stopCookieSync() {
		try {
		CookieSyncManager.getInstance().stopSync();
		} catch (Exception e) {
			Log.i(BeadAd.TAG, "end ad error");
		}

	}
	
	/**
	 * Builds text such as uid=abc from the provider's user id; a null id yields the text uid=null.
	 */
	private static String buildUidCookie(Context context, String userAgent) {
		StringBuilder builder = new StringBuilder();
		builder.append(UID_KEY);
		builder.append("=");
		builder.append(UserIdProvider.getInstance(context,userAgent).getUserId());
		return builder.toString();
	}

	private CookieHelper() {
		// preventing instantiation
	}
}
