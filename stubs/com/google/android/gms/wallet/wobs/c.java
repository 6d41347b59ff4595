// Stand-in for Google Play services' wallet.wobs.c: writes every field of a CommonWalletObject to a Parcel, lists
// included, and reads them back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class c implements Parcelable.Creator<CommonWalletObject> {
    /**
     * Unlike Play services' SafeParcelable layout, which tags each field, this writes bare values
     * in a fixed order that createFromParcel must read back unchanged.
     */
    static void a(CommonWalletObject object, Parcel parcel, int flags) {
        parcel.writeInt(object.b());
        parcel.writeStringArray(new String[] {object.a, object.b, object.c_3, object.d, object.e, object.f, object.g, object.h, object.m, object.n});
        parcel.writeInt(object.i);
        parcel.writeTypedList(object.j);
        parcel.writeParcelable(object.k, flags);
        parcel.writeTypedList(object.l);
        parcel.writeTypedList(object.o);
        parcel.writeInt(object.p ? 1 : 0);
        parcel.writeTypedList(object.q);
        parcel.writeTypedList(object.r);
        parcel.writeTypedList(object.s);
    }

    public CommonWalletObject createFromParcel(Parcel parcel) {
        int version = parcel.readInt();
        String[] s = parcel.createStringArray();
        // the arguments read the fields in the order a() wrote them
        return new CommonWalletObject(version, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], parcel.readInt(),
                parcel.createTypedArrayList(p.CREATOR), parcel.<l>readParcelable(l.class.getClassLoader()),
                parcel.createTypedArrayList(LatLng.CREATOR), s[8], s[9], parcel.createTypedArrayList(d.CREATOR),
                parcel.readInt() != 0, parcel.createTypedArrayList(n.CREATOR), parcel.createTypedArrayList(j.CREATOR),
                parcel.createTypedArrayList(n.CREATOR));
    }

    public CommonWalletObject[] newArray(int size) {
        return new CommonWalletObject[size];
    }
}
