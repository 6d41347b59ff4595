/*
 * Converts CastDevice to and from a Parcel in the safeparcel field-id format, with fields 1 to 9
 * covering version, id, address, names, version string, port, icons and capability bits. The
 * static writer and the reader must agree on every id. The reader loops over field headers until
 * the block end, fills local defaults, and constructs the device only after an exact end check.
 * The Creator overrides delegate to the typed methods.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

public class af implements Parcelable.Creator {
   /**
    * Ids written here map one to one onto the switch cases in a(Parcel). Renumbering one side
    * alone would put values into the wrong constructor argument.
    */
   static void a(CastDevice device, Parcel parcel, int flags) {
      int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, device.a());
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, device.b(), false);
      // Field 3 reads the field a directly instead of a getter, unlike the other string fields.
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, device.a, false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 4, device.d(), false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 5, device.e(), false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 6, device.f(), false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 7, device.g());
      // Field 8 is written with the b variant, the same call used for the image list in ae, and it
      // is read back with the WebImage creator.
      com.google.android.gms.common.internal.safeparcel.c.b(parcel, 8, device.h(), false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 9, device.j());
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
   }

   /**
    * Absent fields keep their defaults. A parcel without field 9, for example, yields capabilities
    * 0, and one without field 7 yields servicePort 0.
    */
   public CastDevice a(Parcel parcel) {
      int versionCode = 0;
      int capabilities = 0;
      int end = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel);
      int servicePort = 0;
      ArrayList icons = null;
      String deviceVersion = null;
      String modelName = null;
      String friendlyName = null;
      String hostAddress = null;
      String deviceId = null;

      while(parcel.dataPosition() < end) {
         int header = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel);
         switch(com.google.android.gms.common.internal.safeparcel.a_2.a(header)) {
         case 1:
            versionCode = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
            break;
         case 2:
            deviceId = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 3:
            hostAddress = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 4:
            friendlyName = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 5:
            modelName = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 6:
            deviceVersion = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 7:
            servicePort = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
            break;
         case 8:
            icons = com.google.android.gms.common.internal.safeparcel.a_2.c(parcel, header, WebImage.CREATOR);
            break;
         case 9:
            capabilities = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
            break;
         default:
            // Unrecognised ids are skipped, so extra fields written by a newer writer do not break
            // this reader.
            com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
         }
      }

      // The position must land exactly on end. Any overshoot throws b_2 carrying the end offset,
      // and the CastDevice constructor is never reached.
      if(parcel.dataPosition() != end) {
         StringBuilder message = new StringBuilder();
         throw new com.google.android.gms.common.internal.safeparcel.b_2(message.append("Overread allowed size end=").append(end).toString(), parcel);
      } else {
         return new CastDevice(versionCode, deviceId, hostAddress, friendlyName, modelName, deviceVersion, servicePort, icons, capabilities);
      }
   }

   /**
    * Sized array for the Creator contract, filled with nulls.
    */
   public CastDevice[] a(int size) {
      return new CastDevice[size];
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
