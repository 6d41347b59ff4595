// Stand-in for Google Play services' wallet.fragment.t: writes WalletFragmentOptions to a Parcel and reads them back.
package com.google.android.gms.wallet.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class t implements Parcelable.Creator<WalletFragmentOptions> {
    static void a(WalletFragmentOptions options, Parcel parcel, int flags) {
        parcel.writeInt(options.a);
        parcel.writeInt(options.b);
        parcel.writeInt(options.c);
        // Only the style's resource id goes into the parcel, with 0 meaning no style, whereas the
        // real class parcels the whole style.
        parcel.writeInt(options.d == null ? 0 : options.d.resId);
        parcel.writeInt(options.e);
    }

    public WalletFragmentOptions createFromParcel(Parcel parcel) {
        int version = parcel.readInt(), theme = parcel.readInt(), environment = parcel.readInt(), style = parcel.readInt();
        return new WalletFragmentOptions(version, theme, environment, style == 0 ? null : new WalletFragmentStyle().a(style), parcel.readInt());
    }

    public WalletFragmentOptions[] newArray(int size) {
        return new WalletFragmentOptions[size];
    }
}
