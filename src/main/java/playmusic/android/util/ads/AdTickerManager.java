/*
 * Owns one ad ticker view for an activity and forwards lifecycle calls to it: loadAd sets the
 * ticker id and then loads, resume and pause map to the view's restart and pause, and destroy
 * detaches the view before ending it. injectInto moves the view into a new parent at full width,
 * with a height from a dimension resource, and detaches it from any earlier parent first because a
 * view can have only one parent.
 */
package playmusic.android.util.ads;

import adticker.library.AdTickerView;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.android.core.resources.DimenRes;

import java.lang.reflect.Method;

public class AdTickerManager {

  private static final String TAG = AdTickerManager.class.getSimpleName();

  /**
   * Built as AdTickerViewWrapper, whose onPause replaces the library's.
   */
  private AdTickerView adTickerView;

  private Activity activity;

  public AdTickerManager(Activity activity) {
    Log.d(TAG, this + ":activity=" + activity);
    adTickerView = new AdTickerViewWrapper(activity);
    this.activity = activity;
  }

  public void loadAd(String adTickerId) {
    Log.d(TAG, this + ":load:adTickerId=" + adTickerId);
    // The id is set before onLoad so that the load uses it.
    adTickerView.AdTickerId(adTickerId);
    adTickerView.onLoad();
  }

  public void resume() {
    Log.d(TAG, this + ":onResume");
    adTickerView.onRestart();
  }

  public void pause() {
    Log.d(TAG, this + ":onPause");
    try {
      // onPause is looked up by reflection at run time and resolves to the wrapper's override; any
      // failure, such as a missing method, is only logged.
      Method onPause = adTickerView.getClass().getMethod("onPause");
      onPause.invoke(adTickerView);
    } catch (Exception e) {
      Log.w(TAG, this + ":onPause failed", e);
    }
  }

  public void destroy() {
    Log.d(TAG, this + ":onDestroy");
    removeFromParent();
    adTickerView.end();
  }

  public void injectInto(ViewGroup parent) {
    Log.d(TAG, this + ":inject:parent=" + parent);
    if (parent != null) {
      // Detaching first avoids the platform exception for adding a view that already has a parent,
      // and lets the ticker move between containers.
      removeFromParent();

      // getDimension returns pixels as a float, truncated here; for example 50.7 becomes 50.
      int height = (int) activity.getResources().getDimension(DimenRes.adticker_height);
      ViewGroup.LayoutParams params;
      // The layout params must match the parent type for gravity to apply; any other ViewGroup
      // gets plain params with no gravity.
      if (parent instanceof LinearLayout) {
        params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height);
        ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
      } else if (parent instanceof FrameLayout) {
        params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
      } else {
        params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height);
      }
      parent.addView(adTickerView, params);
    }
  }

  public void removeFromParent() {
    Log.d(TAG, this + ":removeFromParent");
    ViewParent parent = adTickerView.getParent();
    // Check if the view is parented already
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(adTickerView);
    }
  }

  public AdTickerView getAdTickerView() {
    return adTickerView;
  }

}
