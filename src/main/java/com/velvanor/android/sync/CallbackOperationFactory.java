/*
 * Creates a CallbackOperation that runs through the given Runner, exposed to other packages only
 * as an Operation.
 */
package com.velvanor.android.sync;

import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;

public class CallbackOperationFactory {
	public static Operation create(Callback callback, Runner runner) {
		return new CallbackOperation(callback, runner);
	}
}
