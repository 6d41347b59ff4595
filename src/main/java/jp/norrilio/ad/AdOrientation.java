package jp.norrilio.ad;

/**
 * Orientation an ad is requested for; Auto follows the current screen configuration.
 */
public enum AdOrientation {
	Auto, Portrait, Landscape
}
