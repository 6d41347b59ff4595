package jp.daltarix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The ad SDK's file cache in the app's files directory: serialized ad data and downloaded images.
 */
public class ImageStore {
	private static final String TAG = "Bead";

	public static boolean saveObject(Context context, Serializable object, String fileName) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Log.w(TAG, "saveObject failed: " + fileName, e);
			return false;
		}
	}

	/**
	 * Returns the object stored under fileName, or null when the file is missing or unreadable.
	 */
	public static Object loadObject(Context context, String fileName) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static boolean copyUrlToFile(Context context, String url, String fileName) {
		return downloadToFilesDir(context, url, fileName);
	}

	/**
	 * Downloads url into the files directory as fileName.
	 */
	public static boolean downloadToFilesDir(Context context, String url, String fileName) {
		byte[] bytes = new Downloader().download(url);
		if (bytes == null) {
			return false;
		}
		try {
			FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Log.w(TAG, "download to file failed: " + fileName, e);
			return false;
		}
	}

	/**
	 * The image stored under fileName, or null when it is missing or not an image.
	 */
	public static Bitmap loadBitmap(Context context, String fileName) {
		try {
			FileInputStream in = context.openFileInput(fileName);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
