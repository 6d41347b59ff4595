/*
 * Fetches one ad on a background thread and caches it to files for the AdController that owns it.
 * doInBackground converts its arguments and calls fetchInBackground, which picks a fetch path from
 * the static adPending flag and the owner's state and format. A fetch builds the ad URL, loads the
 * ad and its image, then writes the data object and the image into app storage under the owner's
 * file names. handleResult then copies both files to temp files, clears adPending, marks the owner
 * Received and increments its count. Task and owner share the owner's state field: onCancelled
 * sets it to Cancelling, and the fetch checks it between steps.
 */
package jp.norrilio.ad;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

import jp.daltarix.ImageStore;

/**
 * 広告取得タスク
 */
class AdFetchTask extends AsyncTask {
	/** 親Helperへの参照 */
	final AdController owner;

	/**
	 * Passed to buildAdUrl on every fetch and again in handleResult. It defaults to empty text,
	 * but the constructor always overwrites it, so a null argument reaches buildAdUrl as null.
	 */
	private String aid = "";


	public AdFetchTask(AdController owner, String aid) {
		super();
		this.owner = owner;
		this.aid = aid;
	}

	/**
	 * When no ad is pending and the owner is Cancelling, this skips the network but still returns
	 * true. handleResult then takes its success branch, sees Cancelling and keeps that state
	 * without copying files. When an ad is pending, Banner format goes to fetchBannerAndCache and
	 * any other format to fetchAndCache. params is never read.
	 */
	protected Boolean fetchInBackground(String... params) {
		Log.i(BeadAd.TAG, "start");
		if (AdController.adPending == false) {
			if (owner.state == AdState.Cancelling) {
				Log.e(BeadAd.TAG, "Connection Skipped");
				return true;
			} else {
				return fetchAndCache();
			}
		} else {
			if (owner.format == AdFormat.Banner) {
				return fetchBannerAndCache();
			} else {
				return fetchAndCache();
			}

		}
	}

	/**
	 * Returns false when the ad, its bitmap or the file download is missing, or when a cancel
	 * arrives before saving. The order matters: the data object is saved before the image
	 * download, and the display time reaches addRequestedId only after the image file is written.
	 */
	private boolean fetchAndCache() {
		boolean flg = true;
		owner.state = AdState.Connecting;
		// キャンセルリクエストチェック
		if (owner.state == AdState.Cancelling) {
			Log.e(BeadAd.TAG, "Connection Skipped 2");
			owner.state = AdState.Failed;
		} else {
			String orientationName = this.owner.getOrientationName(this.owner.context);
			String adUrl = owner.buildAdUrl(owner.siteId, orientationName, owner.displayCount, aid);
			Log.i(BeadAd.TAG, adUrl);
			AdData ad = owner.fetchAd(owner.context, adUrl);
			if (ad == null) {
				flg = false;
			} else {
				String imageUrl = ad.getImageUrl();
				// The bitmap is fetched only to confirm that the image URL loads; it is not kept,
				// and a null result stops the fetch before anything is written.
				Bitmap bitmap = owner.fetchImage(imageUrl);
				if (bitmap == null) {
					Log.e(BeadAd.TAG, "bitmap = null");
					flg = false;
				} else {
					// キャンセルリクエストチェック
					if (owner.state == AdState.Cancelling) {
						Log.e(BeadAd.TAG, "Connection Skipped 3");
						flg = false;
					} else {
						ImageStore.saveObject(owner.context, ad, owner.getDataFileName());
						ImageStore.copyUrlToFile(owner.context,
								ad.getImageUrl(), owner.getImageFileName());
						boolean imgResult = ImageStore.downloadToFilesDir(
								owner.context, ad.getImageUrl(),
								owner.getImageFileName());
						if (!imgResult) {
							// A failed download first sets the owner to Downloading. Because the
							// result is false, handleResult then overwrites this with Failed.
							owner.state = AdState.Downloading;
							flg = false;
						} else {
							owner.addRequestedId(ad.getDisplayTime());
						}
					}
				}
			}
		}
		return flg;

	}

	/**
	 * Follows the same steps as fetchAndCache; it is used when an ad is pending and the owner's
	 * format is Banner.
	 */
	private boolean fetchBannerAndCache() {
		boolean flg = true;
		owner.state = AdState.Connecting;
		// キャンセルリクエストチェック
		if (owner.state == AdState.Cancelling) {
			Log.e(BeadAd.TAG, "Connection Skipped 2");
			owner.state = AdState.Failed;
		} else {
			String orientationName = this.owner.getOrientationName(this.owner.context);
			String adUrl = owner.buildAdUrl(owner.siteId, orientationName, owner.displayCount, aid);
			Log.i(BeadAd.TAG, adUrl);
			AdData ad = owner.fetchAd(owner.context, adUrl);
			if (ad == null) {
				flg = false;
			} else {
				String imageUrl = ad.getImageUrl();
				Bitmap bitmap = owner.fetchImage(imageUrl);
				if (bitmap == null) {
					Log.e(BeadAd.TAG, "bitmap = null");
					flg = false;
				} else {
					// キャンセルリクエストチェック
					if (owner.state == AdState.Cancelling) {
						Log.e(BeadAd.TAG, "Connection Skipped 3");
						flg = false;
					} else {
						ImageStore.saveObject(owner.context, ad, owner.getDataFileName());
						ImageStore.copyUrlToFile(owner.context,
								ad.getImageUrl(), owner.getImageFileName());
						boolean imgResult = ImageStore.downloadToFilesDir(
								owner.context, ad.getImageUrl(),
								owner.getImageFileName());
						if (!imgResult) {
							owner.state = AdState.Downloading;
							flg = false;
						} else {
							owner.addRequestedId(ad.getDisplayTime());
						}
					}
				}
			}
		}
		return flg;

	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// Copies the untyped arguments into a String array. A non-string argument throws
		// ArrayStoreException here, on the worker thread.
		return fetchInBackground(java.util.Arrays.copyOf(arg0, arg0.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object arg0) {
		handleResult((Boolean) arg0);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Setting Cancelling makes the later checks, both in the fetch and in handleResult, skip
		// saving or publishing the ad.
		owner.state = AdState.Cancelling;
		Log.e(BeadAd.TAG, "cancel request");
	}

	/**
	 * Unboxes the result, so a null result throws. On success, both files are copied from the
	 * files directory to temp files before adPending and state change, so both copies already
	 * exist when state becomes Received.
	 */
	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		String orientationName = this.owner.getOrientationName(owner.context);
		String adUrl = owner.buildAdUrl(owner.siteId, orientationName, owner.displayCount, aid);
		if (result) {
			// キャンセルリクエストチェック
			if (owner.state != AdState.Cancelling) {
				File dataFile = owner.context
						.getFileStreamPath(owner.getDataFileName());
				owner.copyToTempFile(owner.context, dataFile,
						owner.getDataFileName());
				File imageFile = owner.context
						.getFileStreamPath(owner.getImageFileName());
				owner.copyToTempFile(owner.context, imageFile,
						owner.getImageFileName());
				Log.i("Bead", "Temp Files Created");
				AdController.adPending = false;
				owner.state = AdState.Received;
				Log.i(BeadAd.TAG, "receive ad");
				owner.incrementCount();
			} else {
				Log.e(BeadAd.TAG, "skipped receive new ad");
				owner.state = AdState.Cancelling;
			}
		} else {
			owner.state = AdState.Failed;
		}
	}
}
