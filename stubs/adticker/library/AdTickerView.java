// Stand-in for the AdTicker SDK's text-ad ticker view adticker.library.AdTickerView. It keeps the
// private fields activity, mtimer, read and connectivityActionReceiver, which
// playmusic.android.util.ads.AdTickerViewWrapper reads by reflection. There is no ad server behind
// it: onLoad starts the ticker timer and the connectivity receiver and shows no ad text.
package adticker.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

public class AdTickerView extends FrameLayout {
    private Activity activity;
    private Timer mtimer;
    private boolean read;
    private BroadcastReceiver connectivityActionReceiver;
    private String adTickerId;

    public AdTickerView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void AdTickerId(String adTickerId) {
        this.adTickerId = adTickerId;
    }

    public String getAdTickerId() {
        return adTickerId;
    }

    public void onLoad() {
        read = true;
        if (connectivityActionReceiver == null) {
            connectivityActionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
            activity.registerReceiver(connectivityActionReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (mtimer == null) {
            mtimer = new Timer();
            mtimer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 10000, 10000);
        }
    }

    public void onRestart() {
        onLoad();
    }

    public void onPause() {
        stopLoading();
    }

    public void stopLoading() {
        read = false;
    }

    public void end() {
        if (mtimer != null) {
            mtimer.cancel();
            mtimer = null;
        }
        if (connectivityActionReceiver != null) {
            try {
                activity.unregisterReceiver(connectivityActionReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered by a pause
            }
            connectivityActionReceiver = null;
        }
        read = false;
    }
}
