// Stand-in for Google Play services' games.event.a_2: buffer of events (empty here).
package com.google.android.gms.games.event;

public class a_2 {
    public a_2(com.google.android.gms.common.data.DataHolder data) {
    }
}
