/*
 * Converts LaunchOptions to and from a Parcel as three safeparcel fields: version code, a boolean,
 * and a language string. The reader consumes headers until the block end, skips unknown ids, and
 * refuses to build the object if the position ends past the block.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class ag implements Parcelable.Creator {
   /**
    * Field 2 is a plain boolean and field 3 a nullable string. Their ids must match the reader's
    * cases.
    */
   static void a(LaunchOptions options, Parcel parcel, int flags) {
      int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, options.a());
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, options.b());
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, options.c(), false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
   }

   /**
    * Defaults apply to absent fields: false for the flag, 0 for the version and null for the
    * language.
    */
   public LaunchOptions a(Parcel parcel) {
      boolean relaunch = false;
      int end = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel);
      int versionCode = 0;
      String language = null;

      while(parcel.dataPosition() < end) {
         int header = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel);
         switch(com.google.android.gms.common.internal.safeparcel.a_2.a(header)) {
         case 1:
            versionCode = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
            break;
         case 2:
            relaunch = com.google.android.gms.common.internal.safeparcel.a_2.c(parcel, header);
            break;
         case 3:
            language = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         default:
            com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
         }
      }

      // The position must equal end exactly. Stopping anywhere else throws b_2 rather than
      // returning LaunchOptions built from a misread stream.
      if(parcel.dataPosition() != end) {
         StringBuilder message = new StringBuilder();
         throw new com.google.android.gms.common.internal.safeparcel.b_2(message.append("Overread allowed size end=").append(end).toString(), parcel);
      } else {
         return new LaunchOptions(versionCode, relaunch, language);
      }
   }

   public LaunchOptions[] a(int size) {
      return new LaunchOptions[size];
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.a(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.a(size);
   }
}
