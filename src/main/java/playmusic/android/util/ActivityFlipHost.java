package playmusic.android.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.playmusic.android.app.R;
import com.velvanor.android.flip.provider.FlipConfigProvider;
import com.velvanor.android.flip.provider.FlipType;
import com.velvanor.android.promotion.AppEvaluator;
import com.velvanor.android.promotion.AppEvaluatorHost;
import com.velvanor.android.promotion.bead.BeadSupport;
import com.velvanor.android.promotion.bead.MultiAdProvider;

/**
 * The middleflip of an activity: an ad or the app-rating prompt shown between screens, at most once
 * per middleflip interval, counted from the first screen. load() prepares one (the bead optional ad
 * when bead is preferred, else the AppEvaluator's prompt or ad) and, when the interval has passed,
 * shows what an earlier load() prepared.
 */
public class ActivityFlipHost extends Handler implements AppEvaluatorHost {
    private static long lastShownAt = -1;

    private final Activity activity;
    private final boolean preferBead;
    private final AppEvaluator evaluator;

    public ActivityFlipHost(Activity activity, boolean preferBead) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.preferBead = preferBead;
        this.evaluator = new AppEvaluator(this);
    }

    public void load() {
        long interval = FlipConfigProvider.getInstance().get(FlipType.Middleflip).interval;
        long now = SystemClock.elapsedRealtime();
        boolean due = lastShownAt >= 0 && now - lastShownAt >= interval;
        if (lastShownAt < 0) {
            // the pacing starts with the first screen
            lastShownAt = now;
        }
        boolean shown = false;
        if (preferBead) {
            MultiAdProvider provider = BeadSupport.getMultiProvider();
            if (provider.getAd(activity) == null) {
                provider.loadAd(activity, activity.getString(R.string.bead_optional_id));
            } else if (due) {
                shown = provider.isAdReady(activity);
            }
        } else {
            evaluator.showIfDue();
            if (due) {
                shown = evaluator.showPending();
            }
        }
        if (shown) {
            lastShownAt = now;
        }
    }

    public void destroy() {
        removeCallbacksAndMessages(null);
        if (preferBead) {
            BeadSupport.getMultiProvider().destroyAd(activity);
        } else {
            evaluator.cancelRequest();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onInterstitialDismissed() {
    }
}
