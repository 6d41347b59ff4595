/*
 * Creates a TaskOperation for the work and callback; calling start runs the work in the
 * background.
 */
package com.velvanor.android.task;

import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;

public class TaskOperationFactory {
	public static Operation newOperation(TaskWork work, Callback callback) {
		return new TaskOperation(work, callback);
	}
}
