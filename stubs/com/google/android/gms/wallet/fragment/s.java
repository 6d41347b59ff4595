// Stand-in for Google Play services' wallet.fragment.s: writes WalletFragmentInitParams to a Parcel and reads them back (the masked wallet and its request are not carried).
package com.google.android.gms.wallet.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class s implements Parcelable.Creator<WalletFragmentInitParams> {
    static void a(WalletFragmentInitParams params, Parcel parcel, int flags) {
        parcel.writeInt(params.a);
        parcel.writeString(params.b);
        parcel.writeInt(params.d);
    }

    public WalletFragmentInitParams createFromParcel(Parcel parcel) {
        return new WalletFragmentInitParams(parcel.readInt(), parcel.readString(), null, parcel.readInt(), null);
    }

    public WalletFragmentInitParams[] newArray(int size) {
        return new WalletFragmentInitParams[size];
    }
}
