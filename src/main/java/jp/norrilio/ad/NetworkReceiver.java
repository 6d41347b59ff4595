/*
 * Handles broadcasts by asking the BeadAd manager whether the network is up. When it is, the
 * receiver registers a shared local status receiver once and then has the ad controller load
 * again. The status receiver lives in BeadAd's static statusReceiver field, so registration
 * happens only on the first connected broadcast per process unless that field is cleared.
 */
package jp.norrilio.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class NetworkReceiver extends BroadcastReceiver {
	final BeadAd manager
		;
	
	public NetworkReceiver(BeadAd manager)
	{
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (manager.isNetworkAvailable(context)) {
			Log.i("BEAD ","Network Connected");
			// メッセージ受信用レシーバは一度だけ登録する
			if (BeadAd.statusReceiver == null){
				BeadAd.statusReceiver = new BroadcastReceiver() {

			        @Override
			        public void onReceive(Context context, Intent intent) {
			            Bundle extras = intent.getExtras();


			            Log.d("Bead receiver", "Got message: " + extras.getString("jp.beyond.MESSAGE_EXTRA"));

			        }

			    };
			    LocalBroadcastManager.getInstance(context)
			    .registerReceiver(BeadAd.statusReceiver, new IntentFilter("jp.beyond.MESSAGE_RECEIVED_ACTION"));
			}
			// A new load is requested on every connected broadcast, including repeated ones.
			manager.adController.load();
			Log.i("BEAD ","Re-Request Data");
		} else {
			Log.i("BEAD ","Network Not Connected");
		}
		

	}

} // end class
