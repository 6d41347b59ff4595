package playmusic.android.fragment.tracking;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * The app's fragments: each reports its screen to analytics when it starts. A subclass names its screen by
 * overriding getScreenName, or getPageName or getTitle (read in that order).
 */
public class BaseFragment extends SherlockFragment implements ScreenNameProvider {

    private final ScreenTracker screenTracker = new ScreenTracker();

    @Override
    public void onStart() {
        super.onStart();
        screenTracker.trackFragment(this);
    }

    @Override
    public void onStop() {
        screenTracker.onFragmentStop(this);
        super.onStop();
    }

    public String getPageName() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    @Override
    public String getScreenName() {
        return getPageName() != null ? getPageName() : getTitle();
    }
}
