// Stand-in for Google Play services' common.images.WebImage: an image of a cast device or app (carries nothing here).
package com.google.android.gms.common.images;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebImage implements Parcelable {
    public static final Creator<WebImage> CREATOR = new Creator<WebImage>() {
        public WebImage createFromParcel(Parcel parcel) {
            return new WebImage();
        }

        public WebImage[] newArray(int size) {
            return new WebImage[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
