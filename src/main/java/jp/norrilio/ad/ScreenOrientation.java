/*
 * Names the screen orientations this package distinguishes: portrait and three landscape variants.
 */
package jp.norrilio.ad;

enum ScreenOrientation {
	Portrait, Landscape, LandscapeLeft, LandscapeRight
}
