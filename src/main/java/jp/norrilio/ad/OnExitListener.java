package jp.norrilio.ad;

/**
 * Told when the user leaves an ad dialog: onExit for the finish button, onCancel for the cancel
 * button or the back key.
 */
public interface OnExitListener {
	void onExit();

	void onCancel();
}
