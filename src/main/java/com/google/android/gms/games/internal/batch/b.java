/*
 * Empty final class; it declares no fields or methods.
 */
package com.google.android.gms.games.internal.batch;

public final class b {
}
