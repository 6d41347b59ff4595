package jp.norrilio.ad;

/**
 * Orientation an ad is requested for; Auto follows the current screen configuration.
 */
public enum AdMode {
	Auto, Portrait, Landscape
}
