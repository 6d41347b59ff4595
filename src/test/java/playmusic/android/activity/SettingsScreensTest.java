/*
 * Exercises SettingsActivity on two screens: the cache screen, opened with the plain main action,
 * and the nicovideo login screen, opened with IntentActions.NICOVIDEO_SETTINGS. settings builds
 * the activity for an action and drains the main looper. runServiceUntil takes the
 * VideoCacheIntentService intent the last click started, runs that service itself, and polls a
 * TextView until it shows the expected text. Cache sizes are compared through Formatter and the
 * app's own cache_size string, so the assertions follow the device's number formatting.
 */
package playmusic.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import playmusic.android.IntentActions;
import playmusic.android.service.VideoCacheIntentService;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.VideoCacheHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingsActivity settings(String action) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, new Intent(action)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the service intent the screen started, and waits until {@code text} shows {@code expected}. */
    private void runServiceUntil(SettingsActivity activity, TextView text, String expected) throws Exception {
        // Robolectric only records startService calls, so the recorded intent is fed to a service
        // built here. startCommand passes flags 0 and start id 1.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(VideoCacheIntentService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(VideoCacheIntentService.class, intent).create().startCommand(0, 1);
        // Polls at most 500 times with 10 ms sleeps, about 5 s in all, and idles the main looper
        // each round so anything the service posted there reaches the view. On timeout, the
        // assertion below reports the last text shown.
        for (int i = 0; i < 500 && !expected.equals(text.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text.getText().toString());
    }

    @Test
    public void settingsScreenCacheCapacitySizeAndDelete() throws Exception {
        // A 3000-byte file in the cache directory gives a known size for the size line.
        File cached = new File(VideoCacheHelper.getCacheDir(app), "video.mp4");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[3000]);
        out.close();
        SettingsActivity activity = settings(Intent.ACTION_MAIN);
        TextView capacity = (TextView) activity.findViewById(ViewIds.button_cache_capacity);
        TextView size = (TextView) activity.findViewById(ViewIds.text_cache_size);
        assertEquals("Cache capacity: 10 GB", capacity.getText().toString());
        assertEquals(app.getString(R.string.cache_size, Formatter.formatShortFileSize(app, 3000)),
                size.getText().toString());

        // setLength makes a 2 GiB file (2L << 30 = 2,147,483,648 bytes) without writing data, and
        // the early modification time makes it older than video.mp4. Choosing item 0, 1 GB, must
        // delete it while the 3000-byte file stays, so the size line is unchanged.
        File large = new File(cached.getParentFile(), "large.mp4");
        RandomAccessFile sparse = new RandomAccessFile(large, "rw");
        sparse.setLength(2L << 30);
        sparse.close();
        large.setLastModified(1000L);
        capacity.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Cache capacity: 1 GB", capacity.getText().toString());
        assertFalse(large.exists());
        assertEquals(app.getString(R.string.cache_size, Formatter.formatShortFileSize(app, 3000)),
                size.getText().toString());

        capacity.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 5 is the no-limit choice, which AccountStorage stores as -1.
        shadowOf(dialog).clickOnItem(5);
        assertEquals(-1L, AccountStorage.getCacheLimit(app));
        assertEquals("Cache capacity: No limit", capacity.getText().toString());

        // Deleting runs through the service, after which the size line must read the formatted
        // value of 0 bytes and video.mp4 must be gone.
        activity.findViewById(ViewIds.button_delete_cache).performClick();
        runServiceUntil(activity, size, app.getString(R.string.cache_size, Formatter.formatShortFileSize(app, 0)));
        assertFalse(cached.exists());
    }

    @Test
    public void nicovideoSettingsScreenLoginTestShowsSuccessAndFailure() throws Exception {
        SettingsActivity activity = settings(IntentActions.NICOVIDEO_SETTINGS);
        EditText mail = (EditText) activity.findViewById(ViewIds.edittext_login_email_address);
        EditText password = (EditText) activity.findViewById(ViewIds.edittext_password);
        TextView result = (TextView) activity.findViewById(ViewIds.text_login_test_result);

        // The login result depends on the entered password. The wrong one leads to the failure
        // text. The right one leads to the success text and saves the entered address as the
        // stored user id.
        mail.setText("listener@example.com");
        password.setText("wrong-pass");
        activity.findViewById(ViewIds.button_login_test).performClick();
        runServiceUntil(activity, result, "Could not log in");

        password.setText("right-pass");
        activity.findViewById(ViewIds.button_login_test).performClick();
        runServiceUntil(activity, result, "Logged in");
        assertEquals("listener@example.com", AccountStorage.loadCredentials(app).userId);
    }
}
