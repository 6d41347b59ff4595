/*
 * Re-exports two menu ids from the app R class for this package.
 */
package com.app.library.base.resources;

public final class MenuRes {

    public static final int fragment_search = com.playmusic.android.app.R.menu.fragment_search;
    public static final int fragment_top = com.playmusic.android.app.R.menu.fragment_top;
}
