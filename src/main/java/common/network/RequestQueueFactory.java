package common.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** Makes the volley request queues: a disk cache of the given size in the app's cache dir, over HTTP. */
public class RequestQueueFactory {

    public static RequestQueue newRequestQueue(Context context, int diskCacheBytes) {
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley"), diskCacheBytes),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
