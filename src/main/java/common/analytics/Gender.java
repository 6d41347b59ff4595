/*
 * The two gender values an analytics config can report.
 */
package common.analytics;

public enum Gender {
	MALE, FEMALE
}
