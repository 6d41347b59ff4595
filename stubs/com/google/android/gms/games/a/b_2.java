// Stand-in for Google Play services' games.a.b_2: buffer of app contents (empty here).
package com.google.android.gms.games.a;

public class b_2 {
    public b_2(com.google.android.gms.common.data.DataHolder data) {
    }
}
