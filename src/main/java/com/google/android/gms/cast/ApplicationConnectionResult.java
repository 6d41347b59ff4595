/*
 * Result of the application calls, exposing metadata, two strings and a flag.
 */
package com.google.android.gms.cast;

public interface ApplicationConnectionResult extends com.google.android.gms.common.api.v {
   ApplicationMetadata b();

   String c();

   String d();

   boolean e();
}
