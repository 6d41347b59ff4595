// Stand-in for Google Play services' wallet.wobs.l: the type of a CommonWalletObject field (carries nothing here, so it parcels as an empty object).
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class l implements Parcelable {
    public static final Creator<l> CREATOR = new Creator<l>() {
        public l createFromParcel(Parcel parcel) {
            return new l();
        }

        public l[] newArray(int size) {
            return new l[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
