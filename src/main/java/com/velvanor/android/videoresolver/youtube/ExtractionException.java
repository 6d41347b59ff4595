/*
 * Checked error from stream extraction, with a message and optionally a cause.
 */
package com.velvanor.android.videoresolver.youtube;

public class ExtractionException extends Exception {
	public ExtractionException(String message) {
		super(message);
	}

	public ExtractionException(String message, Throwable cause) {
		super(message, cause);
	}
}
