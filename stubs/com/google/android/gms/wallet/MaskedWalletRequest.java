// Stand-in for Google Play services' wallet.MaskedWalletRequest: a masked-wallet request (carries nothing here).
package com.google.android.gms.wallet;

public class MaskedWalletRequest {
}
