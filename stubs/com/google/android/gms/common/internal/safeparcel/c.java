// Stand-in for Google Play services' safeparcel writer: each field (and the object itself) is written as id, size, value.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class c {
    /**
     * Id and size take one int each, the size a placeholder patched by a(Parcel,int); the real
     * writer packs them into one header int.
     */
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int a(Parcel parcel) {
        return begin(parcel, 0xFFFF);
    }

    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, int value) {
        int start = begin(parcel, id);
        parcel.writeInt(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        a(parcel, id, value ? 1 : 0);
    }

    public static void a(Parcel parcel, int id, String value, boolean mayBeNull) {
        int start = begin(parcel, id);
        parcel.writeString(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, List<String> value, boolean mayBeNull) {
        int start = begin(parcel, id);
        parcel.writeStringList(value);
        a(parcel, start);
    }

    public static <T extends Parcelable> void b(Parcel parcel, int id, List<T> value, boolean mayBeNull) {
        int start = begin(parcel, id);
        parcel.writeTypedList(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean mayBeNull) {
        int start = begin(parcel, id);
        parcel.writeTypedObject(value, flags);
        a(parcel, start);
    }
}
