package com.velvanor.android.promotion.bead;

import jp.norrilio.ad.LogTags;

/**
 * A bead ad and the placement it was made for.
 */
class AdEntry {
    static final AdEntry EMPTY = new AdEntry(null, null);

    final LogTags ad;
    final String adSource;

    AdEntry(LogTags ad, String adSource) {
        this.ad = ad;
        this.adSource = adSource;
    }
}
