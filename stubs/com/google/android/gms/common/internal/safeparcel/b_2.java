// Stand-in for Google Play services' safeparcel b_2: a Parcel that does not read back as written.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class b_2 extends RuntimeException {
    public b_2(String message, Parcel parcel) {
        super(message);
    }
}
