// Stand-in for Google Play services' wallet.wobs.j: the element type of a CommonWalletObject list (carries nothing here, so it parcels as an empty object).
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class j implements Parcelable {
    public static final Creator<j> CREATOR = new Creator<j>() {
        public j createFromParcel(Parcel parcel) {
            return new j();
        }

        public j[] newArray(int size) {
            return new j[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
