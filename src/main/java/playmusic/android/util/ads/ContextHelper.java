package playmusic.android.util.ads;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen the app currently works with, without keeping it alive.
 */
class ContextHelper {

  private WeakReference<Context> current = new WeakReference<Context>(null);

  void attach(Context context) {
    current = new WeakReference<Context>(context);
  }

  void detach(Context context) {
    if (current.get() == context) {
      current = new WeakReference<Context>(null);
    }
  }
}
