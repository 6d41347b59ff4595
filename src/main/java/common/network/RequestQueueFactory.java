package common.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/** Makes the volley request queues and image loaders: a disk cache of the given size in the app's cache dir, over HTTP. */
public class RequestQueueFactory {

    public static RequestQueue newRequestQueue(Context context, int diskCacheBytes) {
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley"), diskCacheBytes),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }

    /** An image loader over a new request queue, keeping decoded images in an {@link ImageMemoryCache}. */
    public static ImageLoader newImageLoader(Context context, int diskCacheBytes) {
        return new ImageLoader(newRequestQueue(context, diskCacheBytes), new ImageMemoryCache());
    }
}
