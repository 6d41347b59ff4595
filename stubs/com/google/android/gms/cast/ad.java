// Stand-in for Google Play services' cast.ad: a text-track style (carries nothing here).
package com.google.android.gms.cast;

public class ad {
}
