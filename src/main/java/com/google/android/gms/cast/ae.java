/*
 * Converts ApplicationMetadata to and from a Parcel in the safeparcel field-id format. The static
 * writer emits numbered fields 1 to 7 inside a block opened at start. The reader walks the field
 * headers until the block end, switches on the field id, and builds the object only once the whole
 * block is consumed. The Creator methods delegate to these typed versions.
 */
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

public class ae implements Parcelable.Creator {
   /**
    * Field ids here must match the cases in a(Parcel). The final call closes the block opened at
    * start, so no field may be written after it.
    */
   static void a(ApplicationMetadata metadata, Parcel parcel, int flags) {
      int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, metadata.a());
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, metadata.b(), false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, metadata.c(), false);
      com.google.android.gms.common.internal.safeparcel.c.b(parcel, 4, metadata.f(), false);
      // Field 5 reads the field d directly rather than through a getter. Field 7 passes flags on
      // to the nested Parcelable.
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 5, metadata.d, false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 6, metadata.d(), false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, 7, metadata.e(), flags, false);
      com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
   }

   /**
    * Every field starts at 0 or null, so an id absent from the parcel keeps its default. Ids may
    * come in any order, and a repeated id overwrites the earlier value.
    */
   public ApplicationMetadata a(Parcel parcel) {
      int versionCode = 0;
      int end = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel);
      String senderId = null;
      ArrayList<String> namespaces = null;
      ArrayList images = null;
      String name = null;
      String applicationId = null;
      Uri launchUri = null;

      while(parcel.dataPosition() < end) {
         int header = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel);
         switch(com.google.android.gms.common.internal.safeparcel.a_2.a(header)) {
         case 1:
            versionCode = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
            break;
         case 2:
            applicationId = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 3:
            name = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 4:
            images = com.google.android.gms.common.internal.safeparcel.a_2.c(parcel, header, WebImage.CREATOR);
            break;
         case 5:
            namespaces = com.google.android.gms.common.internal.safeparcel.a_2.B(parcel, header);
            break;
         case 6:
            senderId = com.google.android.gms.common.internal.safeparcel.a_2.o(parcel, header);
            break;
         case 7:
            launchUri = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel, header, Uri.CREATOR);
            break;
         default:
            // Unknown ids are skipped rather than rejected, so a parcel with extra fields still
            // reads.
            com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
         }
      }

      // Ending anywhere but exactly at end means a read went past the block. The parcel is then
      // rejected with b_2 instead of yielding a partial object.
      if(parcel.dataPosition() != end) {
         StringBuilder message = new StringBuilder();
         throw new com.google.android.gms.common.internal.safeparcel.b_2(message.append("Overread allowed size end=").append(end).toString(), parcel);
      } else {
         return new ApplicationMetadata(versionCode, applicationId, name, images, namespaces, senderId, launchUri);
      }
   }

   /**
    * Array factory for the Creator contract; every element starts null.
    */
   public ApplicationMetadata[] a(int size) {
      return new ApplicationMetadata[size];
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
