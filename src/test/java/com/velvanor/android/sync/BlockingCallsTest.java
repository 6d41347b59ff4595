/*
 * Checks VimeoHandler's blocking and asynchronous resolve for page vimeo.com/1002. The blocking
 * call must throw a RuntimeException on the test thread, which Robolectric runs as the main
 * thread. The same call must succeed on a single-thread executor while the test keeps idling the
 * main looper. The asynchronous Operation is cancelled right after start, and its callback must
 * never receive a result.
 */
package com.velvanor.android.sync;

import static com.velvanor.android.videoresolver.Resolved.startStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;
import com.velvanor.android.videoresolver.Response;
import com.velvanor.android.videoresolver.VimeoHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playmusic.android.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BlockingCallsTest {
    private final Uri page = Uri.parse("http://vimeo.com/1002");

    @Test
    public void blockingResolveRunsFromAWorkerAndRefusesTheMainThread() throws Exception {
        startStandIn();
        final VimeoHandler vimeo = new VimeoHandler();
        try {
            // resolve is expected to throw here because this thread is the main looper's thread.
            // Reaching fail means the call was allowed.
            vimeo.resolve(page, null);
            fail("resolved on the main thread");
        } catch (RuntimeException expected) {
        }
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Future<Response> result = worker.submit(new Callable<Response>() {
            @Override
            public Response call() {
                return vimeo.resolve(page, null);
            }
        });
        // A 20-second deadline bounds the wait. If the work is still unfinished, result.get with a
        // one-second timeout then throws TimeoutException, which fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (!result.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(AppConfig.VIMEO_PLAYER_HOST + "/play/1002/sd.mp4",
                result.get(1, TimeUnit.SECONDS).getMovieUri().toString());
        worker.shutdown();
    }

    @Test
    public void cancelledOperationDropsItsResult() throws Exception {
        startStandIn();
        final Response[] result = new Response[1];
        Operation op = new VimeoHandler().resolveAsync(page, null, new Callback() {
            @Override
            public void onResult(Response r) {
                result[0] = r;
            }
        });
        op.start();
        op.cancel();
        // Forty rounds of idling with a 5 ms sleep give about 200 ms for a delivery that slipped
        // past cancel to arrive. The callback must still not have run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNull(result[0]);
    }
}
