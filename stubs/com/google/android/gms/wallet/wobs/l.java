// Stand-in for Google Play services' wallet.wobs.l: the type of a CommonWalletObject field (carries nothing here).
package com.google.android.gms.wallet.wobs;

public class l {
}
