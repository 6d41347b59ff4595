package playmusic.android.activity;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's own TabHost shadows (robolectric.properties), which keep the tabs in a list and never put
 * them in the TabWidget: with these the real TabHost and TabSpec code runs.
 */
@Implements(TabHost.class)
public class CallThroughTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class CallThroughTabSpec {
    }
}
