/*
 * Executes a PendingOperation when CallbackOperation.start is called.
 */
package com.velvanor.android.sync;

public interface Runner {
	void run(PendingOperation op);
}
