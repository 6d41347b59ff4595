package playmusic.android.widget;

/** Runs work on the UI thread (an Activity is one). */
public interface MainThreadRunner {
    void runOnUiThread(Runnable runnable);
}
