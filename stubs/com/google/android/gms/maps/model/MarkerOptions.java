// Stand-in for Google Play services' maps.model.MarkerOptions: the options of a new marker.
package com.google.android.gms.maps.model;

public class MarkerOptions {
}
