// Stand-in for Google Play services' wallet.fragment.p: builds WalletFragmentOptions.
package com.google.android.gms.wallet.fragment;

public final class p {
    p(WalletFragmentOptions options) {
    }
}
