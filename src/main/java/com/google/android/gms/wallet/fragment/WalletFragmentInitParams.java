/*
 * Holds the settings a wallet fragment starts with: an account name, a masked wallet request, a
 * request code and a masked wallet, in parcelable form. Instances come from the full constructor
 * or from a(), which wraps a default instance in n. The getters return the fields unchanged, and
 * writeToParcel hands the whole object to s.a.
 */
package com.google.android.gms.wallet.fragment;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

public final class WalletFragmentInitParams implements SafeParcelable {
    public static final Creator<WalletFragmentInitParams> CREATOR = new s();
    final int a;
    String b;
    MaskedWalletRequest c;
    MaskedWallet e;
    int d;

    private WalletFragmentInitParams() {
        this.a = 1;
        // The request code starts at -1, so d() returns -1 until the field is assigned elsewhere
        // in the package.
        this.d = -1;
    }

    WalletFragmentInitParams(int versionCode, String accountName, MaskedWalletRequest maskedWalletRequest, int requestCode, MaskedWallet maskedWallet) {
        this.a = versionCode;
        this.b = accountName;
        this.c = maskedWalletRequest;
        this.d = requestCode;
        this.e = maskedWallet;
    }

    public static n a() {
        WalletFragmentInitParams params = new WalletFragmentInitParams();
        return new n(params);
    }

    public String b() {
        return this.b;
    }

    public MaskedWalletRequest c() {
        return this.c;
    }

    public int d() {
        return this.d;
    }

    public int describeContents() {
        return 0;
    }

    public MaskedWallet e() {
        return this.e;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        s.a(this, parcel, flags);
    }
}
