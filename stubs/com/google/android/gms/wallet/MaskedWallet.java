// Stand-in for Google Play services' wallet.MaskedWallet: a masked wallet (carries nothing here).
package com.google.android.gms.wallet;

public class MaskedWallet {
}
