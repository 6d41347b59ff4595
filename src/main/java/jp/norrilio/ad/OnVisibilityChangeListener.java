package jp.norrilio.ad;

/**
 * Told when an ad dialog is shown (View.VISIBLE) and when it closes (View.GONE).
 */
public interface OnVisibilityChangeListener {
	void onVisibilityChange(BeadAd ad, int newVisibility);
}
