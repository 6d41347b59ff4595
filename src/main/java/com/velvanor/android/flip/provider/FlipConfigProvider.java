/*
 * Holds one FlipConfig per FlipType in a single shared instance, seeded with a one-minute Backflip
 * and a three-minute Middleflip interval. get and put lock on that instance. get returns the
 * stored object itself, so writing its public interval changes what every later reader sees; the
 * FlipConfig copy constructor gives a private copy instead.
 */
package com.velvanor.android.flip.provider;

import com.velvanor.android.flip.FlipConfig;

import java.util.EnumMap;
import java.util.Map;

/**
 * The pacing of each flip type, with defaults for both.
 */
public class FlipConfigProvider {
    private static final long DEFAULT_BACKFLIP_INTERVAL = 60 * 1000L;
    private static final long DEFAULT_MIDDLEFLIP_INTERVAL = 3 * 60 * 1000L;

    private static final FlipConfigProvider INSTANCE = new FlipConfigProvider();

    private final Map<FlipType, FlipConfig> configs = new EnumMap<FlipType, FlipConfig>(FlipType.class);

    private FlipConfigProvider() {
        configs.put(FlipType.Backflip, new FlipConfig(DEFAULT_BACKFLIP_INTERVAL));
        configs.put(FlipType.Middleflip, new FlipConfig(DEFAULT_MIDDLEFLIP_INTERVAL));
    }

    public static FlipConfigProvider getInstance() {
        return INSTANCE;
    }

    public synchronized FlipConfig get(FlipType type) {
        return configs.get(type);
    }

    /**
     * Replaces the whole entry; a null config makes later get calls for that type return null.
     */
    public synchronized void put(FlipType type, FlipConfig config) {
        configs.put(type, config);
    }
}
