// Stand-in for Google Play services' cast.g: the Cast listener handed to the cast options.
package com.google.android.gms.cast;

public interface g {
}
