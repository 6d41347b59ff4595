// Stand-in for Google Play services' cast.LaunchOptions: how a receiver application is launched.
package com.google.android.gms.cast;

public class LaunchOptions {
    private final int version;
    private final boolean relaunch;
    private final String language;

    LaunchOptions(int version, boolean relaunch, String language) {
        this.version = version;
        this.relaunch = relaunch;
        this.language = language;
    }

    public int a() { return version; }

    public boolean b() { return relaunch; }

    public String c() { return language; }
}
