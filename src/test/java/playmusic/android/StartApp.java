/*
 * Runs the app under Robolectric the way a device launch would. It resolves a launcher intent, or
 * the -Dstart.action intent, inside the app's own package, then builds and resumes that activity.
 * It then keeps idling the main looper and follows each explicit activity intent the current
 * activity starts. The last activity reached is reported as its class name plus the text of every
 * visible non-empty TextView. Its decor view is drawn into a PNG under target. The single test,
 * start, drives both helpers, launch and texts.
 */
package playmusic.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app as Android does, the manifest's Application and then the launcher
 * activity (or the activity of -Dstart.action), follows the activities each one starts, and prints the activity
 * reached with its visible texts; a screenshot goes to target/start.png. The stand-in server answers the outside
 * hosts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w720dp-h960dp")
public class StartApp {

    /**
     * Resolves through the package manager, so an implicit action intent finds the activity the
     * manifest declares. When nothing resolves, it falls back to the explicit component's class
     * name. setup() takes the activity through create, start and resume and makes its window
     * visible.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        String name = info != null ? info.activityInfo.name : intent.getComponent().getClassName();
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside a GONE
        // or INVISIBLE container are left out even if the children are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        String action = System.getProperty("start.action");
        Intent intent = action != null ? new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        // Each round advances 5 s of main-looper time, so delayed starts such as timers fire, then
        // takes the next recorded intent. An intent without a component ends the chain, and the
        // activity reached by then is the one reported.
        for (Intent next; ; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }

        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Activity: ").append(activity.getClass().getName()).append('\n');
        texts(root, out);
        System.out.print(out);

        // A window that was never laid out can have zero width or height, which createBitmap
        // rejects, so each side is at least 1 pixel.
        Bitmap screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/start.png");
        FileOutputStream file = new FileOutputStream(png);
        screen.compress(Bitmap.CompressFormat.PNG, 100, file);
        file.close();
        System.out.println("Screenshot: " + png.getPath());
    }
}
