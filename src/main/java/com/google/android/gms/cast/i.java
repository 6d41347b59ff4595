/*
 * Base pending call bound to the client key Cast.d. Its helpers turn a status code, optionally with
 * a message, into a result through b(Status) and complete the call with that result.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;

public abstract class i<R extends com.google.android.gms.common.api.v> extends com.google.android.gms.common.api.ab<R, kf> {
   public i() {
      super(Cast.d);
   }

   @Override protected abstract void a(kf client);
   public void a(int statusCode) {
      this.a(this.b(new Status(statusCode)));
   }

   public void a(int statusCode, String message) {
      this.a(this.b(new Status(statusCode, message, null)));
   }
}
