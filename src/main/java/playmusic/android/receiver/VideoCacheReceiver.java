/*
 * Forwards download-complete broadcasts to VideoCacheIntentService by retargeting the received
 * intent, and only logs any other broadcast.
 */
package playmusic.android.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import playmusic.android.service.VideoCacheIntentService;

public class VideoCacheReceiver extends BroadcastReceiver
{
   private static final String logTag = VideoCacheReceiver.class.getSimpleName();

   public VideoCacheReceiver()
   {
   }

   @Override
   public void onReceive(Context context, Intent intent)
   {
      Log.d(logTag, "onReceive: intent=" + intent);

      if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
         // Reusing the same intent keeps DownloadManager.EXTRA_DOWNLOAD_ID, which the service
         // reads to find the finished download.
         intent.setComponent(new ComponentName(context, VideoCacheIntentService.class));
         context.startService(intent);
      }
   }
}
