/*
 * AsyncTask that takes a TaskOperation as its first parameter. It runs the operation's work in the
 * background with a CancelCheck backed by the task's own cancelled state, then hands the Response
 * back in onPostExecute.
 */
package com.velvanor.android.task;

import android.os.AsyncTask;

import com.velvanor.android.videoresolver.Response;

class TaskRunner extends AsyncTask {
	private TaskOperation task;
	
	@Override
	protected Object doInBackground(Object... params) {
		return doRequest((TaskOperation) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Response)result);
	}
	
	protected Response doRequest(TaskOperation ... args) {
		final TaskRunner runner = this;
		CancelCheck check = new CancelCheck() {
			@Override
			public boolean isCancelled() {
				return runner.isCancelled();
			}
		};
		// Kept in the field so that onPostExecute can deliver the result to the same operation.
		task = args[0];
		return task.runRequest(check);
	}
	
	protected void deliverResult(Response response) {
		task.deliver(response);
	}
}
