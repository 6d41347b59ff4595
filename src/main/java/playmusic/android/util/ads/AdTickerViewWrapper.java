/*
 * Extends the library ticker view with an onPause that stops its background work: on the UI thread
 * it cancels and clears the private timer, stops loading, resets the read flag and unregisters the
 * connectivity receiver. Private fields of the parent are reached through reflection helpers that
 * read or write them by name on AdTickerView, so those names must match that class, and any lookup
 * or access failure is rethrown as a RuntimeException.
 */
package playmusic.android.util.ads;

import adticker.library.AdTickerView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Timer;

/**
 * {@link AdTickerView} whose onPause() stops the ticker on the UI thread
 * through reflection on the parent's private fields.
 */
class AdTickerViewWrapper extends AdTickerView {
  static final String TAG = AdTickerViewWrapper.class.getSimpleName();

  public AdTickerViewWrapper(Activity activity) {
    super(activity);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onPause() {
    Log.d(TAG, "onPause");
    // Returns early when the parent holds no activity, since there is nothing to post the work to.
    final Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    // The work is posted to the UI thread, and the activity is read again inside because it may
    // have been cleared before the Runnable runs.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final Activity currentActivity = getActivity();
        if (currentActivity == null) {
          return;
        }

        final Timer timer = getTimer();
        if (timer != null) {
          timer.cancel();
          // Clearing the field after cancel makes a later pause find null and skip it, since a
          // cancelled Timer cannot be scheduled again.
          setTimer(null);
        }

        stopLoading();
        if (isRead()) {
          setRead(false);
        }

        // Unregistering a receiver that is not registered throws IllegalArgumentException; that
        // case is logged and ignored so repeated pauses do not crash.
        try {
          final BroadcastReceiver receiver = getConnectivityReceiver(); 
          if (receiver != null) {
            currentActivity.unregisterReceiver(receiver);
          }
        } catch (java.lang.IllegalArgumentException e) {
          Log.w(TAG, "Could not unregister receiver", e);
        }
      }
    });
  }

  final Activity getActivity() {
    try {
      // The field is looked up on AdTickerView rather than getClass() because it is declared by
      // the parent, not by this subclass.
      Field activityField = AdTickerView.class.getDeclaredField("activity");
      activityField.setAccessible(true);
      return (Activity) activityField.get(this);
    } catch (Exception e) {
      throw new RuntimeException("Could not get activity", e);
    }
  }

  final Timer getTimer() {
    try {
      Field timerField = AdTickerView.class.getDeclaredField("mtimer");
      timerField.setAccessible(true);
      return (Timer) timerField.get(this);
    } catch (Exception e) {
      throw new RuntimeException("Could not get mtimer", e);
    }
  }

  private void setTimer(Timer mtimer) {
    try {
      Field timerField = AdTickerView.class.getDeclaredField("mtimer");
      timerField.setAccessible(true);
      timerField.set(this, mtimer);
    } catch (Exception e) {
      throw new RuntimeException("Could not set mtimer", e);
    }
  }

  final boolean isRead() {
    try {
      Field readField = AdTickerView.class.getDeclaredField("read");
      readField.setAccessible(true);
      // The reflected value is unboxed here, so the field must hold a boolean or Boolean.
      return (Boolean) readField.get(this);
    } catch (Exception e) {
      throw new RuntimeException("Could not get read", e);
    }
  }

  private void setRead(boolean read) {
    try {
      Field readField = AdTickerView.class.getDeclaredField("read");
      readField.setAccessible(true);
      readField.set(this, read);
    } catch (Exception e) {
      throw new RuntimeException("Could not set read", e);
    }
  }

  final BroadcastReceiver getConnectivityReceiver() {
    try {
      Field receiverField = AdTickerView.class.getDeclaredField("connectivityActionReceiver");
      receiverField.setAccessible(true);
      return (BroadcastReceiver) receiverField.get(this);
    } catch (Exception e) {
      throw new RuntimeException("Could not get connectivityActionReceiver", e);
    }
  }

}
