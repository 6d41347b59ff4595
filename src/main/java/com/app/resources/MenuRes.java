/*
 * Re-exports one menu resource id from the app R class here.
 */
package com.app.resources;

public final class MenuRes {

    public static final int activity_dashboard_tab = com.playmusic.android.app.R.menu.activity_dashboard_tab;
}
