package playmusic.android.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment to show and its arguments, e.g. the content of the dashboard tab.
 */
public class FragmentInfo {
    public final Class<? extends Fragment> fragmentClass;

    public final Bundle arguments;

    public FragmentInfo(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
