/*
 * Shared helpers for the resolver tests. startStandIn wraps StandInServer's checked IOException in
 * an IllegalStateException so setUp methods and helpers can call it without a throws clause.
 * resolve starts an asynchronous resolve whose callback fills a one-element array, and await
 * blocks on that array.
 */
package com.velvanor.android.videoresolver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.IOException;

import standin.StandInServer;

/** Test helper: resolves a video page against the stand-in server, pumping the main looper until the result. */
public class Resolved {
    public static void startStandIn() {
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Response resolve(Requester requester, Uri uri, RequestOptions options) {
        startStandIn();
        // A one-element array lets the anonymous callback store a value that this method can read
        // afterwards.
        final Response[] result = new Response[1];
        requester.resolveAsync(uri, options, new Callback() {
            @Override
            public void onResult(Response response) {
                result[0] = response;
            }
        }).start();
        return await(result);
    }

    public static <T> T await(T[] result) {
        // Every 5 ms the main looper is idled so that callbacks posted there can run. After 20
        // seconds with no value, assertNotNull fails the test instead of returning null.
        long end = System.currentTimeMillis() + 20000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertNotNull("no result in time", result[0]);
        return result[0];
    }
}
