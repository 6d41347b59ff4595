package playmusic.android.fragment.tracking;

/** A screen that has a name to report to analytics. */
public interface ScreenNameProvider {
    String getScreenName();
}
