/*
 * Pending call whose result is the Status itself, so b(status) hands the status back unchanged.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

abstract class j extends i {
   public Status a(Status status) {
      return status;
   }

   @Override
   public com.google.android.gms.common.api.v b(Status status) {
      return this.a(status);
   }
}
