/*
 * The ordinals are the column indexes LocalText reads: Ja is 0 and En is 1.
 */
package jp.b.a.layout;

enum Language {
	Ja, En
}
