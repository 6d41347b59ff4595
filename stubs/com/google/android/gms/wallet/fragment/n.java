// Stand-in for Google Play services' wallet.fragment.n: builds WalletFragmentInitParams.
package com.google.android.gms.wallet.fragment;

public final class n {
    private final WalletFragmentInitParams params;

    n(WalletFragmentInitParams params) {
        this.params = params;
    }

    public n setAccountName(String accountName) {
        params.b = accountName;
        return this;
    }

    public n setRequestCode(int requestCode) {
        params.d = requestCode;
        return this;
    }

    /**
     * Unlike Play services, build() here does not check that the request code is non-negative.
     */
    public WalletFragmentInitParams build() {
        return params;
    }
}
