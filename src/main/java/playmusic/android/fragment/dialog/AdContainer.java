package playmusic.android.fragment.dialog;

import android.view.View;

/**
 * An activity that holds the ad view shown in the pre-play dialog.
 */
public interface AdContainer {
    View getPreplayAdView();

    void reloadPreplayAd();
}
