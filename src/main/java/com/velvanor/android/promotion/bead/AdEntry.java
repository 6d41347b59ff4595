package com.velvanor.android.promotion.bead;

import jp.norrilio.ad.BeadAd;

/**
 * A bead ad and the placement it was made for.
 */
class AdEntry {
    static final AdEntry EMPTY = new AdEntry(null, null);

    final BeadAd ad;
    final String adSource;

    AdEntry(BeadAd ad, String adSource) {
        this.ad = ad;
        this.adSource = adSource;
    }
}
