package com.google.android.gms.cast;

/**
 * Listener that {@link v} notifies from {@link v#f()}.
 */
public interface y {
	/**
	 * Called when the player notifies this listener.
	 */
	void a();
}
