package com.velvanor.android.exitad;

/**
 * An ExitCallback that is also told when the user stays.
 */
public interface CancellableExitCallback extends ExitCallback {
	void onCancel();
}
