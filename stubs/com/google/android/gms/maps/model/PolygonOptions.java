// Stand-in for Google Play services' maps.model.PolygonOptions: the options of a new polygon.
package com.google.android.gms.maps.model;

public class PolygonOptions {
}
