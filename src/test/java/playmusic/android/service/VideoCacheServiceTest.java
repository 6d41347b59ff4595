/*
 * Checks the video cache flow: VideoCacheService resolves a video's stream and queues it with
 * DownloadManager, and when the download ends a DOWNLOAD_COMPLETE broadcast starts
 * VideoCacheIntentService, which moves the file into place, updates the record and trims the
 * cache. Progress is read from the cache record's status, request_id and destination_uri columns
 * through VideoCacheContentProvider. The intent service also deletes the whole cache and logs in
 * to NicoNico, reporting both through local broadcasts. setUp starts StandInServer, gives media a
 * duration and signs in to NicoNico with the helpers from MediaPlayerServiceTest.
 */
package playmusic.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static playmusic.android.service.MediaPlayerServiceTest.cacheFile;
import static playmusic.android.service.MediaPlayerServiceTest.signInToNicoNico;
import static playmusic.android.service.MediaPlayerServiceTest.video;
import static playmusic.android.service.MediaPlayerServiceTest.waitFor;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.app.resources.StringRes;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.NetworkUtils;
import playmusic.android.util.VideoCacheHelper;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        signInToNicoNico();
    }

    /** "status request_id destination_uri" of the video's cache record. */
    private String record(String videoId) {
        // Reads the first row for the id and joins the three columns with spaces, so callers test
        // the status with startsWith and take the request id as the second field.
        Cursor c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, VideoCacheTable.PATH),
                new String[] {"status", "request_id", "destination_uri"}, "video_id = ?", new String[] {videoId}, null);
        c.moveToFirst();
        String s = c.getString(0) + " " + c.getString(1) + " " + c.getString(2);
        c.close();
        return s;
    }

    /** Starts the cache service for the video and waits until DownloadManager has its request. */
    private long cache(Video video) throws Exception {
        Robolectric.buildService(VideoCacheService.class, VideoCacheService.createIntent(context, video))
                .create().startCommand(0, 1);
        // The service resolves the stream in the background; status 3 shows the download is
        // queued, and its request_id is then the DownloadManager id.
        waitFor(() -> record(video.videoId).startsWith("3 "));
        return Long.parseLong(record(video.videoId).split(" ")[1]);
    }

    /** DownloadManager ends the download with the status: DOWNLOAD_COMPLETE reaches the receiver, which starts the intent service. */
    private void complete(long requestId, int status) {
        // The status is set on the shadow request before the broadcast, so the work the broadcast
        // starts finds the download already ended.
        shadowOf(shadowOf(downloads).getRequest(requestId)).setStatus(status);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, requestId));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver only starts the intent service; Robolectric does not run started services,
        // so the test builds it from the captured intent and calls handleIntent itself.
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(VideoCacheIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(VideoCacheIntentService.class, started).create().handleIntent();
        // This second idle lets main-thread work posted by the intent service finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cachesAVideoFromResolvedStreamToDownloadedFile() throws Exception {
        Video video = video("nicovideo:sm9", "Nico Song");
        long requestId = cache(video);

        DownloadManager.Request request = shadowOf(downloads).getRequest(requestId);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        // The download URL is the stream NicoNico resolution gives for sm9.
        assertEquals(AppConfig.NICO_FLAPI_HOST + "/smile?m=sm9&eco=1", shadowRequest.getUri().toString());
        List<String> headers = new ArrayList<String>();
        for (Pair<String, String> header : shadowRequest.getRequestHeaders()) {
            headers.add(header.first);
        }
        // Exactly two headers are attached, Cookie then User-Agent.
        assertEquals("[Cookie, User-Agent]", headers.toString());
        Uri temp = VideoCacheHelper.createCacheTempUri(context, video);
        // The download targets a temporary URI, not the final cache file.
        assertEquals(temp, shadowRequest.getDestination());
        FileOutputStream out = new FileOutputStream(temp.getPath());
        // Writes 1234 bytes into the temp file as the finished download's body.
        out.write(new byte[1234]);
        out.close();
        File older = new File(VideoCacheHelper.getCacheDir(context), "older.mp4");
        out = new FileOutputStream(older);
        out.write(new byte[1000]);
        out.close();
        // With a 2000 byte limit, adding the 1234 byte file to this 1000 byte one gives 2234 >
        // 2000, so the older file, last modified at 1000 ms, is the one removed.
        older.setLastModified(1000L);
        NetworkUtils.getPreferences(context).edit().putLong(AccountStorage.CACHE_LIMIT, 2000L).apply();

        complete(requestId, DownloadManager.STATUS_SUCCESSFUL);

        File file = new File(VideoCacheHelper.createCacheUri(context, video).getPath());
        // Success moves the temp file to the final cache URI, sets status 4 with that destination,
        // and raises the badge count to 1.
        assertEquals(1234, file.length());
        assertFalse(older.exists());
        assertFalse(new File(temp.getPath()).exists());
        assertEquals("4 " + requestId + " " + Uri.fromFile(file), record(video.videoId));
        assertEquals(1, NetworkUtils.getVideoCacheBadgeCount(context));
    }

    @Test
    public void aFailedDownloadMarksTheRecordFailed() throws Exception {
        long requestId = cache(video("nicovideo:sm10", "Low Only"));

        complete(requestId, DownloadManager.STATUS_FAILED);

        // A failed download leaves status 403 on the record and no badge count.
        assertTrue(record("nicovideo:sm10").startsWith("403 "));
        assertEquals(0, NetworkUtils.getVideoCacheBadgeCount(context));
    }

    @Test
    public void anAlreadyCachedVideoIsToldSo() throws Exception {
        Video video = video("nicovideo:sm9", "Nico Song");
        ContentValues values = new ContentValues();
        values.put("destination_uri", Uri.fromFile(cacheFile(context, video)).toString());
        VideoCacheHelper.updateCacheRecord(context, VideoCacheHelper.getOrInsertId(context, video), 4, values);

        // With a status 4 record and its file present, the service shows the already saved toast,
        // stops itself and queues no download.
        VideoCacheService service = Robolectric.buildService(VideoCacheService.class,
                VideoCacheService.createIntent(context, video)).create().startCommand(0, 1).get();

        assertEquals(context.getString(StringRes.video_cache_already_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    private List<String> localBroadcasts(String... actions) {
        final List<String> received = new ArrayList<String>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // The list returned fills as broadcasts arrive; a result extra is added after a colon.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction() + (intent.hasExtra("result") ? ":" + intent.getStringExtra("result") : ""));
            }
        }, filter);
        return received;
    }

    @Test
    public void deletesAllCachedFilesBetweenStartAndCompleteBroadcasts() throws Exception {
        File one = cacheFile(context, video("d1", "One"));
        File two = cacheFile(context, video("d2", "Two"));
        List<String> received = localBroadcasts("playmusic.action.DELETE_CACHE_START", "playmusic.action.DELETE_CACHE_COMPLETE");

        // DELETE_CACHE runs directly in the intent service; the idle then delivers the local
        // broadcasts, start before complete.
        Robolectric.buildIntentService(VideoCacheIntentService.class,
                new Intent("playmusic.action.DELETE_CACHE")).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(one.exists() || two.exists());
        assertEquals("[playmusic.action.DELETE_CACHE_START, playmusic.action.DELETE_CACHE_COMPLETE]", received.toString());
    }

    @Test
    public void nicoVideoLoginStoresTheCredentialsAndBroadcastsTheResult() {
        List<String> received = localBroadcasts("playmusic.action.NICOVIDEO_LOGIN_COMPLETE");

        Robolectric.buildIntentService(VideoCacheIntentService.class, VideoCacheIntentService.createLoginIntent(
                context, "listener@example.com", "wrong-pass")).create().handleIntent();
        // A wrong password stores no credentials and broadcasts fail; the right one then stores a
        // session with the user id and broadcasts success.
        assertNull(AccountStorage.loadCredentials(context));
        Robolectric.buildIntentService(VideoCacheIntentService.class, VideoCacheIntentService.createLoginIntent(
                context, "listener@example.com", "right-pass")).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AccountStorage.loadCredentials(context).session.startsWith("user_session=user_session_5001_"));
        assertEquals("listener@example.com", AccountStorage.loadCredentials(context).userId);
        assertEquals("[playmusic.action.NICOVIDEO_LOGIN_COMPLETE:fail, playmusic.action.NICOVIDEO_LOGIN_COMPLETE:success]",
                received.toString());
    }
}
