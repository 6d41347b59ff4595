/*
 * Immutable options created by f.a(), copying the device, listener and flag bits c from the
 * builder at that moment.
 */
package com.google.android.gms.cast;

public final class e implements com.google.android.gms.common.api.c {
   final CastDevice a;
   final int c;
   final g b;

   e(f builder) {
      this.a = builder.a;
      this.b = builder.b;
      this.c = builder.c;
   }

   public static f a(CastDevice device, g listener) {
      return new f(device, listener);
   }
}
