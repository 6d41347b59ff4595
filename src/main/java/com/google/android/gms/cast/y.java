package com.google.android.gms.cast;

/**
 * Listener that {@link RemoteMediaPlayer} notifies from {@link RemoteMediaPlayer#f()}.
 */
public interface y {
	/**
	 * Called when the player notifies this listener.
	 */
	void a();
}
