// Stand-in for Google Play services' wallet.wobs.n: the element type of a CommonWalletObject list (carries nothing here, so it parcels as an empty object).
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class n implements Parcelable {
    public static final Creator<n> CREATOR = new Creator<n>() {
        public n createFromParcel(Parcel parcel) {
            return new n();
        }

        public n[] newArray(int size) {
            return new n[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
