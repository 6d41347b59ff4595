package common.ads.interstitial;

import android.app.Activity;

import com.velvanor.android.promotion.ads.AdManager;

/**
 * An interstitial ad with a load-then-show life: init, load (prepare), show (present), and on
 * close dismiss, which ends the ad (onExit) and tells the caller's DismissListener.
 */
public abstract class BaseInterstitial {

    public interface DismissListener {
        void onDismiss();
    }

    protected String adUnitId;

    protected DismissListener dismissListener;

    private Activity activity;

    private AdManager adManager;

    /**
     * The exit interstitial of this app: an AdMob ad unit.
     */
    public static BaseInterstitial newInstance() {
        return new AdmobInterstitial();
    }

    public void init(Activity activity, String adUnitId, AdManager adManager) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adManager = adManager;
    }

    public void load() {
        prepare();
    }

    /**
     * Shows a loaded ad; false when none is ready.
     */
    public boolean show(DismissListener listener) {
        return present(listener);
    }

    protected Activity getContext() {
        return activity;
    }

    protected void dismiss(DismissListener listener) {
        onExit();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public abstract void prepare();

    protected abstract boolean present(DismissListener listener);

    protected abstract void onExit();
}
