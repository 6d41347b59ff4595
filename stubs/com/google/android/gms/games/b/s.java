// Stand-in for Google Play services' games.b.s: buffer of submitted scores (empty here).
package com.google.android.gms.games.b;

public class s {
    public s(com.google.android.gms.common.data.DataHolder data) {
    }
}
