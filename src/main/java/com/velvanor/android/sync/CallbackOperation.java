/*
 * Operation that hands itself to a Runner as a PendingOperation and passes each Response on to the
 * wrapped Callback. Once cancel has marked it finished, further results are dropped.
 */
package com.velvanor.android.sync;

import com.velvanor.android.task.CancelCheck;
import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;
import com.velvanor.android.videoresolver.Response;

class CallbackOperation implements Operation, PendingOperation, Callback {
	private Callback callback;
	private Runner runner;
	private CancelCheck cancelCheck;
	/**
	 * finished is set only by cancel; delivering a result does not set it.
	 */
	private boolean started, finished;
	
	private CallbackOperation() {
	}
	
	CallbackOperation(Callback callback, Runner runner) {
	    this.callback = callback;
	    this.runner = runner;
	}
	
	@Override
	public void start() {
		if(started) {
			// An operation may be started once only.
			throw new IllegalStateException("cannot run more than once");
		}
		started = true;
	    runner.run(this);
	}
	
	@Override
	public boolean cancel() {
		if(!finished) {
			if(cancelCheck == null) {
				finished = true;
			} else {
				// With a CancelCheck set, cancel succeeds only if the check reports cancelled;
				// otherwise finished stays false and later results still reach the callback.
				finished = cancelCheck.isCancelled();
			}
		}
		return finished;
	}
	@Override
	public Callback getCallback() {
		return this;
	}
	
	@Override
	public void onResult(Response r) {
		if(isFinished()) {
		    // skip
		} else {
		    callback.onResult(r);
		}
	}
	
	@Override
	public boolean isFinished() {
		return finished;
	}
	
	@Override
	public void setCancelCheck(CancelCheck cc) {
		this.cancelCheck = cc;
	}
	
}
