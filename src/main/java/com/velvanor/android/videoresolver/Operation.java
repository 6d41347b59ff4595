package com.velvanor.android.videoresolver;

public interface Operation {
	void start();

	/** Cancels the operation. */
	boolean cancel();
}
