// Stand-in for Google Play services' wallet.wobs.p: the element type of a CommonWalletObject list (carries nothing here, so it parcels as an empty object).
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class p implements Parcelable {
    public static final Creator<p> CREATOR = new Creator<p>() {
        public p createFromParcel(Parcel parcel) {
            return new p();
        }

        public p[] newArray(int size) {
            return new p[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
