// Stand-in for Google Play services' maps.model.CameraPosition: a camera position.
package com.google.android.gms.maps.model;

public class CameraPosition {
}
