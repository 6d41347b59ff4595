package com.google.android.gms.cast;

/**
 * Listener that {@link RemoteMediaPlayer} notifies from {@link RemoteMediaPlayer#g()}.
 */
public interface x {
	/**
	 * Called when the player notifies this listener.
	 */
	void a();
}
