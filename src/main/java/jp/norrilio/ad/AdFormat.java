/*
 * Lists the ad formats; AdFetchTask checks for Banner when an ad is pending.
 */
package jp.norrilio.ad;

public enum AdFormat {
		Banner ;
}
