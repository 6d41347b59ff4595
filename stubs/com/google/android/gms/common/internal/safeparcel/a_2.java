// Stand-in for Google Play services' safeparcel reader: reads what the writer c wrote (id, size, value per field).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class a_2 {
    public static int b(Parcel parcel) {
        parcel.readInt();
        int size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * Returns the header as is: writer c stores only the id there, while the real format packs id
     * and size into one int.
     */
    public static int a(int header) {
        return header;
    }

    public static int g(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readInt();
    }

    public static boolean c(Parcel parcel, int header) {
        return g(parcel, header) != 0;
    }

    public static String o(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readString();
    }

    public static ArrayList<String> B(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.createStringArrayList();
    }

    public static <T> ArrayList<T> c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        parcel.readInt();
        return parcel.createTypedArrayList(creator);
    }

    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        parcel.readInt();
        return parcel.readTypedObject(creator);
    }

    public static void b(Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }
}
