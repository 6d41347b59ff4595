/*
 * Keeps bitmaps by URI in a BitmapCache and fills ImageViews from it, starting an ImageLoadTask on
 * a miss; it shrinks the cache when asked to trim memory. initCache must run before loadImage,
 * because the cache field stays null until then.
 */
package jp.b.a.layout;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class LayoutCache implements ComponentCallbacks2
{
  BitmapCache bitmapCache;
	
	public void initCache(Context context)
	{
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The size argument is 2 * 1024 * 1024 = 2097152.
		bitmapCache = new BitmapCache(this, (1024 * 1024 * 2));
	}
	
 
	public void loadImage(String uri, ImageView imageView, int defaultResId) 
	{
    // Shows the default resource first, so the view displays it until the cached or loaded bitmap
    // replaces it.
    imageView.setImageResource(defaultResId);

    Bitmap bitmap = bitmapCache.get(uri);
    if (bitmap != null)
    {
    	imageView.setImageBitmap(bitmap);
    }
    else
    {
    	new ImageLoadTask(this, imageView).execute(uri);
    }
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void onTrimMemory(int level) 
	{
      // Levels from TRIM_MEMORY_MODERATE up clear the cache. Levels from TRIM_MEMORY_BACKGROUND up
      // to just below that halve it, so a size of 10 becomes 5. Lower levels leave it unchanged.
      if (level >= TRIM_MEMORY_MODERATE) 
        bitmapCache.evictAll();
      else if (level >= TRIM_MEMORY_BACKGROUND) 
        bitmapCache.trimToSize(bitmapCache.size() / 2);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	}
}
