package com.velvanor.core.config;

/**
 * Process-wide mode of the maker's libraries.
 */
public final class GlobalConfig {
    private static int mode;

    private GlobalConfig() {
    }

    public static void setMode(int mode) {
        GlobalConfig.mode = mode;
    }
}
