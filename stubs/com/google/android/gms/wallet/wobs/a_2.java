// Stand-in for Google Play services' wallet.wobs.a_2: builds a CommonWalletObject.
package com.google.android.gms.wallet.wobs;

public final class a_2 {
    a_2(CommonWalletObject object) {
    }
}
