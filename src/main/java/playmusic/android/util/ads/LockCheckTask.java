/*
 * Runs the LockAsyncTask check with the lock domain resource, the package name and the version
 * name, then enables the app through NetworkUtils when the result is false and disables it when
 * true. Errors are only logged.
 */
package playmusic.android.util.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.app.resources.StringRes;

import common.lock.LockAsyncTask;
import playmusic.android.util.NetworkUtils;

class LockCheckTask extends LockAsyncTask {

  final SGApplication application;

  LockCheckTask(SGApplication application) {
    this.application = application;
  }

  @Override
  protected void onError(Throwable t) {
    Log.w(SGApplication.TAG3, "LockAsyncTask failed", t);
  }

  @Override
  protected void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    // The result is inverted: true disables the app, false enables it.
    NetworkUtils.setAppEnabled(application.getApplicationContext(), !result);
  }

  public void startLockCheck() throws PackageManager.NameNotFoundException {
    final Context context = application;
    final String packageName = context.getPackageName();
    PackageManager mgr = context.getPackageManager();
    // Looks up this app's own package; the declared exception is caught by SGApplication.onCreate.
    PackageInfo packageInfo = mgr.getPackageInfo(packageName,
        PackageManager.GET_META_DATA);
    String lockDomain = application.getString(StringRes.lock_domain);

    // An AsyncTask instance runs only once, so each check needs a new LockCheckTask.
    execute(lockDomain, packageName, packageInfo.versionName);
  }
}
