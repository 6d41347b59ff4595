// Stand-in for Google Play services' wallet.wobs.d: the element type of a CommonWalletObject list (carries nothing here, so it parcels as an empty object).
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class d implements Parcelable {
    public static final Creator<d> CREATOR = new Creator<d>() {
        public d createFromParcel(Parcel parcel) {
            return new d();
        }

        public d[] newArray(int size) {
            return new d[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
