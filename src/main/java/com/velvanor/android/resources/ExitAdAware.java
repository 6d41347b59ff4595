package com.velvanor.android.resources;

/**
 * Something that shows ads only while the exit-ad gate allows it.
 */
public interface ExitAdAware {
	void setExitAdManager(ExitAdGate gate);
}
