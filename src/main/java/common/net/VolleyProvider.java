package common.net;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;

import common.network.RequestQueueFactory;

/** Hands out the app's one shared image loader, made on first use. */
public class VolleyProvider {

    private static ImageLoader imageLoader;

    public static synchronized ImageLoader get(Context context, int diskCacheBytes) {
        if (imageLoader == null) {
            imageLoader = RequestQueueFactory.newImageLoader(context.getApplicationContext(), diskCacheBytes);
        }
        return imageLoader;
    }
}
