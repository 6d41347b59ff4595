// Stand-in for Google Play services' maps.model.LatLng: a point on the map.
package com.google.android.gms.maps.model;

public class LatLng {
}
