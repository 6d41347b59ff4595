// Stand-in for Google Play services' maps.model.TileOverlayOptions: the options of a new tile overlay.
package com.google.android.gms.maps.model;

public class TileOverlayOptions {
}
