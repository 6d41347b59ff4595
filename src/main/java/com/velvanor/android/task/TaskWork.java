/*
 * Work run in the background that returns a Response and receives a CancelCheck it can poll.
 */
package com.velvanor.android.task;

import com.velvanor.android.videoresolver.Response;

public interface TaskWork {
	Response execute(CancelCheck c);
}
