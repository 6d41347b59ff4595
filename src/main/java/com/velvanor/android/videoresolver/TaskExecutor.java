/*
 * Runs an AsyncTask on the shared thread pool executor, passing the operation as its only
 * parameter, so tasks can run in parallel.
 */
package com.velvanor.android.videoresolver;

import android.os.AsyncTask;

public class TaskExecutor {
	private static final TaskExecutor INSTANCE = new TaskExecutor();

	public static TaskExecutor getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public void execute(AsyncTask task, Object operation) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, operation);
	}
}
