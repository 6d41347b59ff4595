/*
 * Re-exports a string-array id from the app R class for this package.
 */
package com.app.resources;

public final class ArrayRes {

    public static final int spinner_itunes_country_code = com.playmusic.android.app.R.array.spinner_itunes_country_code;
}
