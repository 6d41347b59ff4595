// Stand-in for Google Play services' cast.n: builds LaunchOptions.
package com.google.android.gms.cast;

public final class n {
    private boolean relaunch;

    public n a(boolean relaunch) {
        this.relaunch = relaunch;
        return this;
    }

    public LaunchOptions a() {
        return new LaunchOptions(1, relaunch, null);
    }
}
