package playmusic.android.fragment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.CacheDispatcher;
import com.app.resources.ViewIds;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Shows a screen's fragment in a Sherlock activity, in the container tab drill-downs replace. */
final class FragmentHost {

    static SherlockFragmentActivity show(Fragment fragment) {
        return show(SherlockFragmentActivity.class, fragment);
    }

    static <T extends SherlockFragmentActivity> T show(Class<T> host, Fragment fragment) {
        T activity = Robolectric.buildActivity(host).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(ViewIds.fragment);
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, fragment).commitNow();
        return activity;
    }

    /** Runs the main looper (where the requests answer) until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The request queues running now: each has one cache thread. */
    static long runningQueues() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }

    private FragmentHost() {
    }
}
