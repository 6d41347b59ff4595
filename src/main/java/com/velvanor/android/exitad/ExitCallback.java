package com.velvanor.android.exitad;

/**
 * What ExitAdManager runs when the user confirms leaving.
 */
public interface ExitCallback {
	void exit();
}
