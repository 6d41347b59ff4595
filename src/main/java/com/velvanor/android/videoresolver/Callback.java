/*
 * Receives the Response of an asynchronous video resolve.
 */
package com.velvanor.android.videoresolver;

public interface Callback {
	void onResult(Response response);
}
