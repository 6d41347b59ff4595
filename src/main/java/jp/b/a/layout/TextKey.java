/*
 * Each ordinal selects a row of LocalText's table, so the order must match it.
 */
package jp.b.a.layout;

public enum TextKey {
	QuitButton, CancelButton, ClickAppButton, ClickWebButton, QuitText
}
