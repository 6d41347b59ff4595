/*
 * Decides whether a given exit-ad-aware component may show its ads.
 */
package com.velvanor.android.resources;

public interface ExitAdGate {
	boolean allows(ExitAdAware ad);
}
