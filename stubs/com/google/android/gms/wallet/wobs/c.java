// Stand-in for Google Play services' wallet.wobs.c: writes a CommonWalletObject's strings, number and flag to a Parcel and reads them back (its lists come back empty).
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class c implements Parcelable.Creator<CommonWalletObject> {
    static void a(CommonWalletObject object, Parcel parcel, int flags) {
        parcel.writeInt(object.b());
        parcel.writeStringArray(new String[] {object.a, object.b, object.c_3, object.d, object.e, object.f, object.g, object.h, object.m, object.n});
        parcel.writeInt(object.i);
        parcel.writeInt(object.p ? 1 : 0);
    }

    public CommonWalletObject createFromParcel(Parcel parcel) {
        int version = parcel.readInt();
        String[] s = parcel.createStringArray();
        return new CommonWalletObject(version, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], parcel.readInt(), new ArrayList<>(), null,
                new ArrayList<>(), s[8], s[9], new ArrayList<>(), parcel.readInt() != 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    public CommonWalletObject[] newArray(int size) {
        return new CommonWalletObject[size];
    }
}
