// Stand-in for Google Play services' maps.model.LatLng: a point on the map (carries nothing here, so it parcels as an empty object).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLng implements Parcelable {
    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        public LatLng createFromParcel(Parcel parcel) {
            return new LatLng();
        }

        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
