// Stand-in for Google Play services' maps.model.GroundOverlayOptions: the options of a new ground overlay.
package com.google.android.gms.maps.model;

public class GroundOverlayOptions {
}
