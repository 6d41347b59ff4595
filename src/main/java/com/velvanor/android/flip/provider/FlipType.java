/*
 * Kinds of flip that FlipConfigProvider keeps a pacing config for.
 */
package com.velvanor.android.flip.provider;

public enum FlipType {
    Backflip, Middleflip
}
