// Stand-in for Google Play services' cast.s: the media status (carries nothing here).
package com.google.android.gms.cast;

public class s {
}
