/*
 * Re-exports the app R class's adticker_height dimension id in this package.
 */
package com.app.android.core.resources;

public final class DimenRes {

    public static final int adticker_height = com.playmusic.android.app.R.dimen.adticker_height;
}
