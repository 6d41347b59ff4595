/*
 * Builder for e: the device and the listener are mandatory, and the flag bits c start at 0.
 */
package com.google.android.gms.cast;

import com.google.android.gms.internal.mt;

public final class f {
   CastDevice a;
   int c;
   g b;

   f(CastDevice device, g listener) {
      mt.a(device, "CastDevice parameter cannot be null");
      mt.a(listener, "CastListener parameter cannot be null");
      this.a = device;
      this.b = listener;
      this.c = 0;
   }

   public e a() {
      return new e(this);
   }

   public f a(boolean enabled) {
      int updated;
      // Only bit 0 changes. Setting it turns 0b10 into 0b11, and masking with -2 clears it, so
      // 0b11 becomes 0b10.
      if(enabled) {
         updated = 1 | this.c;
      } else {
         updated = this.c & -2;
      }

      this.c = updated;
      return this;
   }
}
