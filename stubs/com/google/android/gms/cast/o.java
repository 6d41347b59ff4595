// Stand-in for Google Play services' cast.o: the media information a load request sends (carries nothing here).
package com.google.android.gms.cast;

public class o {
}
