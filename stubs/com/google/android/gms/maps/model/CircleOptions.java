// Stand-in for Google Play services' maps.model.CircleOptions: the options of a new circle.
package com.google.android.gms.maps.model;

public class CircleOptions {
}
