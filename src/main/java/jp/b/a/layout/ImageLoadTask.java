/*
 * Downloads one bitmap on AsyncTask's background thread, stores it in the owner's bitmapCache
 * under its URL, and then, on the UI thread, sets it on the target ImageView. Result 1 means
 * success, and 0 means the download, decode or cache step failed. The bitmap field carries the
 * image between the two threads.
 */
package jp.b.a.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * URLからビットマップを取得し、キャッシュに格納するタスク
 * このクラス内では、ImageViewに、ビットマップをバインドする処理までを行う
 *
 */
class ImageLoadTask extends AsyncTask<String, Void, Integer> {

	/**
	 * データ受け渡し用のビットマップ
	 */
	private Bitmap bitmap;

	/**
	 * バインド対象
	 */
	private ImageView imageView;

	/**
	 * レイアウトキャッシュ
	 */
	final LayoutCache owner;

	@Override
	protected Integer doInBackground(String... params) {
		return loadBitmapAndCache(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showLoadedBitmap(result);
	}

	/**
	 * コンストラクタ
	 *
	 * @param owner
	 * @param imageView
	 */
	public ImageLoadTask(LayoutCache owner, ImageView imageView) {
		super();

		this.owner = owner;
		this.imageView = imageView;
	}

	/**
	 * ビットマップをロードしたり、キャッシュに格納したりするタスク
	 *
	 * @param params
	 * @return
	 */
	protected Integer loadBitmapAndCache(String... params) {
		// Only the first argument is used; executing with no arguments throws
		// ArrayIndexOutOfBoundsException, which the try block does not cover.
		String url = params[0];
		try {
			bitmap = downloadBitmap(url);
			// The bitmap is null when downloadBitmap caught an IOException or BitmapFactory could
			// not decode the stream; nothing is cached then.
			if (null == bitmap) {
				return 0;
			}
			owner.bitmapCache.put(url, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * ビットマップをバインドする
	 *
	 * @param result
	 */
	protected void showLoadedBitmap(Integer result) {
		// On result 0, the ImageView keeps whatever image it already had.
		if (1 == result) {
			imageView.setImageBitmap(bitmap);
		}
		super.onPostExecute(result);
	}

	private Bitmap downloadBitmap(String urlStr) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.connect();
			InputStream is = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			con.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
