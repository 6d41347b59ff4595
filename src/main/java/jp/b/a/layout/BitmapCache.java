/*
 * LRU cache of bitmaps that ImageLoadTask fills by URL, linked to its owning LayoutCache. Because
 * sizeOf is not overridden, maxSize counts entries, not bytes.
 */
package jp.b.a.layout;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

	final LayoutCache owner;

	public BitmapCache(LayoutCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

}
