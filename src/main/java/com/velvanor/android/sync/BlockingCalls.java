/*
 * Turns the asynchronous Requester call into a blocking one. blockingGet builds the operation on
 * the calling thread, posts its start to the main looper, and waits on a one-count latch until the
 * callback stores the Response.
 */
package com.velvanor.android.sync;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;
import com.velvanor.android.videoresolver.RequestOptions;
import com.velvanor.android.videoresolver.Requester;
import com.velvanor.android.videoresolver.Response;

import java.util.concurrent.CountDownLatch;

public class BlockingCalls {
	public static Response blockingGet(Requester requester,
			Uri url, RequestOptions options) {
		// The operation is started on the main thread, so waiting on the latch from the main
		// thread would block forever.
		if(Looper.getMainLooper() == Looper.myLooper()) {
			// for deadlock prevention
			throw new RuntimeException("this blocking method should not be invoked in the UI thread");
		}
		
		final CountDownLatch latch = new CountDownLatch(1);
		final ResultHolder holder = new ResultHolder();
		final Operation operation = requester.resolveAsync(url, options, new Callback() {
			@Override
			public void onResult(Response r) {
				holder.result = r;
				latch.countDown();
			}
		});
		
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				operation.start();
			}
		});
		
		try {
			// On interrupt the flag is restored and holder.result is returned as it stands, null
			// if no response has arrived.
			latch.await();
		} catch (InterruptedException e) {
			// cancelled
			Thread.currentThread().interrupt();
		}
		
		return holder.result;
	}
}
