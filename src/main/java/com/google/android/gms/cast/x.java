package com.google.android.gms.cast;

/**
 * Listener that {@link v} notifies from {@link v#g()}.
 */
public interface x {
	/**
	 * Called when the player notifies this listener.
	 */
	void a();
}
