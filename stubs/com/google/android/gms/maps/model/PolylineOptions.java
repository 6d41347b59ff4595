// Stand-in for Google Play services' maps.model.PolylineOptions: the options of a new polyline.
package com.google.android.gms.maps.model;

public class PolylineOptions {
}
