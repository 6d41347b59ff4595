/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.velvanor.android.resources;

public final class ResourceIdHolder {
}
