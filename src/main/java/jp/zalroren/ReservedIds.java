/*
 * Empty final class with no fields, so it provides no identifiers.
 */
package jp.zalroren;

public final class ReservedIds {
}
