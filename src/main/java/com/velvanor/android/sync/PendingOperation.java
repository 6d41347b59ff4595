/*
 * Operation as seen by a Runner: its cancel check, the callback for the result, and its finished
 * state.
 */
package com.velvanor.android.sync;

import com.velvanor.android.task.CancelCheck;
import com.velvanor.android.videoresolver.Callback;

public interface PendingOperation {
	void setCancelCheck(CancelCheck check);
	Callback getCallback();
	boolean isFinished();
}
