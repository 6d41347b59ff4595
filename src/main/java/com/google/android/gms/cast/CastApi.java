/*
 * Contract for the application calls made through a client o. Calls returning s deliver their
 * result later through the pending call. Void calls act at once and may throw IOException. Getters
 * return the current value directly.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

public interface CastApi {
   com.google.android.gms.common.api.s<ApplicationConnectionResult> a(com.google.android.gms.common.api.o apiClient, String applicationId);

   /**
    * Deprecated in favour of the LaunchOptions overload, which CastApiImpl uses by turning the flag into
    * LaunchOptions.
    */
   @Deprecated
   com.google.android.gms.common.api.s<ApplicationConnectionResult> a(com.google.android.gms.common.api.o apiClient, String applicationId, boolean relaunch);

   com.google.android.gms.common.api.s<ApplicationConnectionResult> a(com.google.android.gms.common.api.o apiClient, String applicationId, LaunchOptions options);

   double e(com.google.android.gms.common.api.o apiClient);

   void a(com.google.android.gms.common.api.o apiClient, boolean mute) throws IOException;

   com.google.android.gms.common.api.s<ApplicationConnectionResult> b(com.google.android.gms.common.api.o apiClient, String applicationId);

   ApplicationMetadata g(com.google.android.gms.common.api.o apiClient);

   String h(com.google.android.gms.common.api.o apiClient);

   com.google.android.gms.common.api.s<ApplicationConnectionResult> b(com.google.android.gms.common.api.o apiClient);

   void a(com.google.android.gms.common.api.o apiClient) throws IOException;

   boolean f(com.google.android.gms.common.api.o apiClient);

   com.google.android.gms.common.api.s<Status> d(com.google.android.gms.common.api.o apiClient);

   void a(com.google.android.gms.common.api.o apiClient, double volume) throws IOException;

   com.google.android.gms.common.api.s<ApplicationConnectionResult> b(com.google.android.gms.common.api.o apiClient, String applicationId, String sessionId);

   com.google.android.gms.common.api.s<Status> c(com.google.android.gms.common.api.o apiClient, String sessionId);

   void d(com.google.android.gms.common.api.o apiClient, String namespace) throws IOException;

   /**
    * Takes a namespace together with an h callback; the implementation passes both straight to the
    * client.
    */
   void a(com.google.android.gms.common.api.o apiClient, String namespace, h callback) throws IOException;

   com.google.android.gms.common.api.s<Status> a(com.google.android.gms.common.api.o apiClient, String namespace, String message);

   com.google.android.gms.common.api.s<Status> c(com.google.android.gms.common.api.o apiClient);
}
