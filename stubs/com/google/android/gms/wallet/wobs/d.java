// Stand-in for Google Play services' wallet.wobs.d: the element type of a CommonWalletObject list (carries nothing here).
package com.google.android.gms.wallet.wobs;

public class d {
}
