/*
 * Polled by running work to learn whether it has been cancelled.
 */
package com.velvanor.android.task;

public interface CancelCheck {
	boolean isCancelled();
}
