package com.velvanor.android.sync;

import com.velvanor.android.videoresolver.Callback;

public interface PendingOperation {
	void setCancelCheck(CancelCondition check);
	Callback getCallback();
	boolean isFinished();
}
