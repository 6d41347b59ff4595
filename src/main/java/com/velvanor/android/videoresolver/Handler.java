/*
 * Empty marker interface with no methods.
 */
package com.velvanor.android.videoresolver;

public interface Handler {
}
