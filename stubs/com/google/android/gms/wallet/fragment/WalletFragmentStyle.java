// Stand-in for Google Play services' wallet.fragment.WalletFragmentStyle: a wallet fragment's style resource.
package com.google.android.gms.wallet.fragment;

import android.content.Context;

public final class WalletFragmentStyle {
    int resId;

    public WalletFragmentStyle a(int styleResId) {
        resId = styleResId;
        return this;
    }

    public void a(Context context) {
    }
}
