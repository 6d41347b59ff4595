/*
 * Implements CastApi on top of the kf client reached through the o handle. The asynchronous calls wrap
 * one kf call in a k or j object and hand it to apiClient.b. Its a(kf) then runs with the client,
 * with the object itself passed as the result sink. The synchronous calls fetch the client by the
 * key Cast.d and turn RemoteException into IOException. An IllegalStateException from the client,
 * and in one case an IllegalArgumentException, completes the pending call with status 2001 instead
 * of escaping.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;

import java.io.IOException;

public final class CastApiImpl implements CastApi {
   @Override
   public com.google.android.gms.common.api.s<ApplicationConnectionResult> a(com.google.android.gms.common.api.o apiClient, final String applicationId) {
      // The anonymous k passes itself as the callback, so client.a reports its result through it.
      return apiClient.b(new k() {
         @Override
         protected void a(kf client) {
            try {
               client.a(applicationId, false, this);
            } catch (IllegalStateException e) {
               // Status 2001 completes the call when the client throws, so the caller still
               // receives a result instead of an exception.
               this.a(2001);
            }

         }
      });
   }

   @Override
   @Deprecated
   public com.google.android.gms.common.api.s<ApplicationConnectionResult> a(com.google.android.gms.common.api.o apiClient, String applicationId, boolean relaunch) {
      // Builds LaunchOptions from the flag through n's builder calls, then delegates to the
      // LaunchOptions overload.
      return this.a(apiClient, applicationId, (new n()).a(relaunch).a());
   }

   @Override
   public com.google.android.gms.common.api.s<ApplicationConnectionResult> a(com.google.android.gms.common.api.o apiClient, final String applicationId, final LaunchOptions options) {
      return apiClient.b(new k() {
         @Override
         protected void a(kf client) {
            try {
               client.a(applicationId, options, this);
            } catch (IllegalStateException e) {
               this.a(2001);
            }

         }
      });
   }

   @Override
   public com.google.android.gms.common.api.s<Status> a(com.google.android.gms.common.api.o apiClient, final String namespace, final String message) {
      return apiClient.b(new j() {
         @Override
         protected void a(kf client) {
            try {
               client.a(namespace, message, this);
            } catch (IllegalArgumentException e) {
               // Both exception types map to the same 2001 code, so a caller cannot tell them
               // apart by status alone.
               this.a(2001);
            } catch (IllegalStateException e) {
               this.a(2001);
            }

         }
      });
   }

   @Override
   public void a(com.google.android.gms.common.api.o apiClient) throws IOException {
      try {
         // A remote failure becomes an IOException with a fixed message; the RemoteException is
         // not attached as its cause.
         apiClient.a(Cast.d).g();
      } catch (RemoteException e) {
         throw new IOException("service error");
      }
   }

   @Override
   public double e(com.google.android.gms.common.api.o apiClient) {
      // Unlike the void calls, the getters have no try block; they return whatever the client
      // reports.
      return apiClient.a(Cast.d).h();
   }

   @Override
   public boolean f(com.google.android.gms.common.api.o apiClient) {
      return apiClient.a(Cast.d).i();
   }

   @Override
   public com.google.android.gms.common.api.s<Status> c(com.google.android.gms.common.api.o apiClient) {
      return apiClient.b(new j() {
         @Override
         protected void a(kf client) {
            try {
               client.a(this);
            } catch (IllegalStateException e) {
               this.a(2001);
            }

         }
      });
   }

   @Override
   public com.google.android.gms.common.api.s<ApplicationConnectionResult> b(com.google.android.gms.common.api.o apiClient) {
      return apiClient.b(new k() {
         @Override
         protected void a(kf client) {
            try {
               // Passes null for both application id and session id, unlike the overloads of b
               // that supply them.
               client.b(null, null, this);
            } catch (IllegalStateException e) {
               this.a(2001);
            }

         }
      });
   }

   @Override
   public void a(com.google.android.gms.common.api.o apiClient, String namespace, h callback) throws IOException {
      try {
         apiClient.a(Cast.d).a(namespace, callback);
      } catch (RemoteException e) {
         throw new IOException("service error");
      }
   }

   @Override
   public com.google.android.gms.common.api.s<Status> d(com.google.android.gms.common.api.o apiClient) {
      return apiClient.b(new j() {
         @Override
         protected void a(kf client) {
            try {
               // Passes an empty string to the same client.a(String, j) that c(apiClient,
               // sessionId) uses, skipping that method's empty-string check.
               client.a("", this);
            } catch (IllegalStateException e) {
               this.a(2001);
            }

         }
      });
   }

   @Override
   public com.google.android.gms.common.api.s<Status> c(com.google.android.gms.common.api.o apiClient, final String sessionId) {
      return apiClient.b(new j() {
         @Override
         protected void a(kf client) {
            // A null or empty sessionId fails with 2001 and an explanatory message, and the client
            // is never called.
            if(TextUtils.isEmpty(sessionId)) {
               this.a(2001, "IllegalArgument: sessionId cannot be null or empty");
            } else {
               try {
                  client.a(sessionId, this);
               } catch (IllegalStateException e) {
                  this.a(2001);
               }
            }

         }
      });
   }

   @Override
   public void d(com.google.android.gms.common.api.o apiClient, String namespace) throws IOException {
      try {
         apiClient.a(Cast.d).a(namespace);
      } catch (RemoteException e) {
         throw new IOException("service error");
      }
   }

   @Override
   public void a(com.google.android.gms.common.api.o apiClient, boolean mute) throws IOException {
      try {
         apiClient.a(Cast.d).a(mute);
      } catch (RemoteException e) {
         throw new IOException("service error");
      }
   }

   @Override
   public void a(com.google.android.gms.common.api.o apiClient, double volume) throws IOException {
      try {
         apiClient.a(Cast.d).a(volume);
      } catch (RemoteException e) {
         throw new IOException("service error");
      }
   }

   @Override
   public com.google.android.gms.common.api.s<ApplicationConnectionResult> b(com.google.android.gms.common.api.o apiClient, final String applicationId) {
      return apiClient.b(new k() {
         @Override
         protected void a(kf client) {
            try {
               // Only the application id is given; the session argument is null.
               client.b(applicationId, null, this);
            } catch (IllegalStateException e) {
               this.a(2001);
            }

         }
      });
   }

   @Override
   public com.google.android.gms.common.api.s<ApplicationConnectionResult> b(com.google.android.gms.common.api.o apiClient, final String applicationId, final String sessionId) {
      return apiClient.b(new k() {
         @Override
         protected void a(kf client) {
            try {
               client.b(applicationId, sessionId, this);
            } catch (IllegalStateException e) {
               this.a(2001);
            }

         }
      });
   }

   @Override
   public ApplicationMetadata g(com.google.android.gms.common.api.o apiClient) {
      return apiClient.a(Cast.d).j();
   }

   @Override
   public String h(com.google.android.gms.common.api.o apiClient) {
      return apiClient.a(Cast.d).k();
   }
}
