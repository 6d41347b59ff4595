/*
 * Operation that runs a TaskWork on a TaskRunner through TaskExecutor and delivers the resulting
 * Response to the Callback.
 */
package com.velvanor.android.task;

import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;
import com.velvanor.android.videoresolver.Response;
import com.velvanor.android.videoresolver.TaskExecutor;

class TaskOperation implements Operation {
	TaskWork work;
	Callback callback;
	TaskRunner task;
	boolean started;
	boolean cancelled;
	
	private TaskOperation() {
	}
	
	TaskOperation(TaskWork work, Callback callback) {
		this.work = work;
		this.callback = callback;
	}
	
	Response runRequest(CancelCheck check) {
		return work.execute(check);
	}
	
	void deliver(Response response) {
		// task is cleared on delivery, so a cancel after the result arrives returns false.
		this.task = null;
		this.callback.onResult(response);
	}
	
	@Override
	public void start() {
		if(started) {
			throw new IllegalStateException("cannot run more than once");
		}
		// A cancel before start turns start into a no-op, and no callback follows.
		if(cancelled) {
			return;
		}
		started = true;
		task = new TaskRunner();
		TaskExecutor.getInstance().execute(task, this);
	}
	
	@Override
	public boolean cancel() {
		cancelled = true;
		if(started) {
			// After start, cancel succeeds only if the AsyncTask can still be cancelled.
			return task == null ? false : task.cancel(true);
		} else {
			return true;
		}
	}
}
