/*
 * Concrete application that runs the base set-up and then starts one lock check, with helpers to
 * cancel the app's notification and to open the AppStat preferences.
 */
package playmusic.android.util.ads;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.app.resources.StringRes;

public class SGApplication extends AdsBaseApplication {

  /**
   * Static flag read by configureFlipSettings, so a change matters only before onCreate.
   */
  public static boolean adsEnabled = true;

  public static final String tutorialFinishedKey = "tutorialFinished";

  public static final String iconCreatedKey = "iconCreated";

  static final String TAG3 = SGApplication.class.getSimpleName();

  private LockCheckTask lockCheckTask;

  @Override
  public void onCreate() {
    super.onCreate();

    // Created after super.onCreate, so the base set-up is complete before the check starts; a
    // package lookup failure is only logged.
    lockCheckTask = new LockCheckTask(this);
    try {
      lockCheckTask.startLockCheck();
    } catch (PackageManager.NameNotFoundException e) {
      Log.w(TAG3, "executing LockAsyncTask failed", e);
    }
  }

  public void cancelNotification() {
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancels the notification whose id is the app_name resource value.
    notificationManager.cancel(StringRes.app_name);
  }

  public SharedPreferences getAppStatPreferences(Context context) {
    // Private preferences file named AppStat, opened through the passed context rather than this
    // application.
    return context.getSharedPreferences("AppStat", Context.MODE_PRIVATE);
  }
}
