/*
 * Drives MediaPlayerService under Robolectric through the MediaPlayerInterface from its
 * LocalBinder, checking what the shadow MediaPlayer ends up playing: cached files, streams
 * resolved by a registered source, playback by id, playlists with next, previous, repeat and
 * shuffle, the foreground notification, phone calls and equalizer settings across restarts. setUp
 * starts StandInServer, gives every data source media info, then creates the service and records
 * the error codes its listener gets. Remote playback finishes on background work, so those tests
 * call waitFor, which idles the main looper until a condition holds. The static helpers video,
 * cacheFile, signInToNicoNico and waitFor are shared with VideoCacheServiceTest.
 */
package playmusic.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.velvanor.android.videoresolver.YoutubeHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.NicoNicoSource;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.provider.PlayHistoryContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.request.VideoRequestBuilder;
import playmusic.android.source.CredentialsProvider;
import playmusic.android.util.NetworkUtils;
import playmusic.android.util.NicoLogin;
import playmusic.android.util.PlayHistoryUtil;
import playmusic.android.util.PlaylistManager;
import playmusic.android.util.VideoCacheHelper;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private ServiceController<MediaPlayerService> controller;
    private MediaPlayerService service;
    private MediaPlayerInterface player;
    /** The error codes the player reported to its error listener. */
    private final List<Integer> errors = new ArrayList<Integer>();

    @Before
    public void setUp() throws IOException {
        StandInServer.start();
        // Gives every data source a 60000 ms duration, so the shadow player has media info for
        // whatever source the service sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        startService();
    }

    /**
     * Also called after controller.destroy() to get a fresh service instance; binding with a null
     * intent still yields the LocalBinder.
     */
    private void startService() {
        controller = Robolectric.buildService(MediaPlayerService.class).create();
        service = controller.get();
        player = ((LocalBinder) service.onBind(null)).getMediaPlayerInterface();
        // Only the what code is kept; the errors list is a field, so it keeps codes across
        // startService calls within one test.
        player.setOnErrorListener((mp, what, extra) -> errors.add(what));
    }

    /** Signs listener@example.com in at the stand-in NicoNico and registers the NicoNico source with it. */
    static void signInToNicoNico() {
        // The session from the login is captured once and handed back by getSession on every call.
        final String session = NicoLogin.login("listener@example.com", "right-pass").session;
        // Registration goes to the shared HandlerRegistry singleton, so the source outlives the
        // current service instance.
        HandlerRegistry.getInstance().register(new NicoNicoSource(new CredentialsProvider() {
            public String getUserId() { return "listener@example.com"; }
            public String getPassword() { return "right-pass"; }
            public String getSession() { return session; }
            public String getMobileUserAgent() { return "Mozilla/5.0 (Linux; Android 4.4.2) Mobile"; }
            public String getPcUserAgent() { return "Mozilla/5.0 (Macintosh) Chrome"; }
        }, true));
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 20 second deadline is checked before each looper pass, so a condition that never
        // holds fails with timed out instead of hanging; the 5 ms sleep lets background threads
        // progress between passes.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Fills only id, title and a subtitle of "by " plus the title; the notification test reads
     * that subtitle back as its text.
     */
    static Video video(String id, String title) {
        Video video = new Video();
        video.videoId = id;
        video.title = title;
        video.subtitle = "by " + title;
        return video;
    }

    /** Writes the video's file where the cache keeps it. */
    static File cacheFile(Context context, Video video) throws IOException {
        // The path comes from VideoCacheHelper.createCacheUri, so the file sits where the cache
        // keeps it; mkdirs creates the folder on first use, and the file is left empty.
        File file = new File(VideoCacheHelper.createCacheUri(context, video).getPath());
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    /** What the player plays, or null when it is not playing. */
    private DataSource playing() {
        // Idling first lets posted prepare and start steps run before the state is read; only
        // STARTED counts, so a paused, stopped or completed player gives null.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer shadow = shadowOf(service.mediaPlayer);
        return shadow.getState() == ShadowMediaPlayer.State.STARTED ? shadow.getDataSource() : null;
    }

    private static DataSource source(Uri uri) {
        // Builds the DataSource from the URI string so it compares equal to the one the shadow
        // recorded.
        return DataSource.toDataSource(uri.toString());
    }

    @Test
    public void playsACachedVideoFromItsFile() throws Exception {
        Video video = video("cached1", "Cached One");
        File file = cacheFile(context, video);
        ContentValues values = new ContentValues();
        // Status 4 with a destination_uri is the record VideoCacheServiceTest expects after a
        // successful download, so the video counts as cached.
        values.put("destination_uri", Uri.fromFile(file).toString());
        VideoCacheHelper.updateCacheRecord(context, VideoCacheHelper.getOrInsertId(context, video), 4, values);

        player.prepareAndPlay(video);

        assertEquals(source(Uri.fromFile(file)), playing());
        // Playing from the local file reports full buffering at once, 100 percent.
        assertEquals(100, player.getBufferPercentage());
        assertEquals("cached1", player.getCurrentVideo().videoId);
    }

    @Test
    public void playsARemoteVideoResolvedThroughItsSource() throws Exception {
        signInToNicoNico();

        player.prepareAndPlay(video("nicovideo:sm9", "Nico Song"));

        waitFor(() -> playing() != null);
        // The NicoNico source resolves sm9 to a smile stream URL on NICO_FLAPI_HOST; this finishes
        // off the main thread, hence waitFor.
        assertEquals(source(Uri.parse(AppConfig.NICO_FLAPI_HOST + "/smile?m=sm9&eco=1")), playing());
    }

    /** YouTube as YoutubeSource serves it (that class waits for its list screens): the GData entry, then the stream. */
    static class YoutubeInfoSource extends YoutubeHandler implements VideoSource {
        public Uri buildUri(String id) { return Uri.parse(AppConfig.YOUTUBE_HOST + "/watch?v=" + id); }
        /**
         * Any id containing a colon gives null, so prefixed ids such as nicovideo:sm9 are not
         * claimed here and go to their own source.
         */
        public String extractVideoId(String id) { return id.contains(":") ? null : id; }
        public String extractVideoId(Uri uri) { return getVideoId(uri); }
        public boolean isSupportedUrl(String id) { return extractVideoId(id) != null; }
        public boolean supportsRelatedVideos() { return false; }
        public boolean supportsDownload() { return true; }
        public boolean isSignedIn() { return true; }
        public Request<?> createRequest(String id, Listener<Video> listener, ErrorListener errorListener) {
            return new VideoRequestBuilder("videos", id, listener, errorListener).build();
        }
        public Fragment createFragment(Video video) { return null; }
        public Fragment createRelatedFragment(Video video, boolean full) { return null; }
    }

    @Test
    public void playsByIdAfterFetchingTheVideosInfo() throws Exception {
        // Registered before playVideoById so yt-song1, an id with no colon, is resolved through
        // this source's info request.
        HandlerRegistry.getInstance().register(new YoutubeInfoSource());

        player.playVideoById("yt-song1");

        waitFor(() -> playing() != null);
        // The title comes from the fetched entry, so getCurrentVideo holds the parsed Video rather
        // than a bare id.
        assertEquals("Stand-in Song", player.getCurrentVideo().title);
        assertEquals(source(Uri.parse(AppConfig.YOUTUBE_HOST + "/videoplayback?id=yt-song1&itag=18")), playing());

        // a source without an info request (NicoNico) plays the video from its id; its History row keeps its title
        signInToNicoNico();
        // addHistory counts one play, so after playVideoById the row's play_count is 2.
        PlayHistoryUtil.addHistory(context, video("nicovideo:sm9", "Nico Song"));
        player.playVideoById("nicovideo:sm9");
        DataSource nico = source(Uri.parse(AppConfig.NICO_FLAPI_HOST + "/smile?m=sm9&eco=1"));
        waitFor(() -> nico.equals(playing()));
        // Neither playback sent an error code to the listener.
        assertEquals("[]", errors.toString());
        Cursor row = context.getContentResolver().query(VideoCacheContentProvider.getContentUri(context,
                PlayHistoryContract.CONTENT_PATH), new String[] {"video_title", "play_count"}, "video_uid = ?",
                new String[] {"nicovideo:sm9"}, null);
        assertTrue(row.moveToFirst());
        assertEquals("Nico Song", row.getString(0));
        assertEquals(2, row.getInt(1));
        row.close();
    }

    @Test
    public void offlineGivesTheOfflineErrorCode() {
        // With no active network the offline code is already in errors right after prepareAndPlay,
        // before any looper idle, and nothing starts.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        player.prepareAndPlay(video("nicovideo:sm10", "Away"));

        assertEquals("[" + MediaPlayerService.ERROR_OFFLINE + "]", errors.toString());
        assertNull(playing());
    }

    @Test
    public void playsAPlaylistNextPreviousAndCompletionUnderEachRepeatMode() throws Exception {
        Video[] videos = {video("q1", "One"), video("q2", "Two"), video("q3", "Three")};
        for (Video video : videos) {
            // Each queued video gets an empty cache file, so the queue plays from files.
            cacheFile(context, video);
        }
        long playlistId = PlaylistManager.createPlaylist(context, "Evening");
        PlaylistManager.addVideosToPlaylist(context, playlistId, VideoCacheHelper.getOrInsertIds(context, videos));
        final List<String> changes = new ArrayList<String>();
        // Logs position:videoId on every queue change, so a whole sequence is checked as one
        // string.
        player.setOnPlayQueueListener((id, position, video) -> changes.add(position + ":" + video.videoId));

        // Starts at position 1, q2; moveQueue steps by the given delta and returns whether it
        // moved.
        player.playQueueItem(playlistId, 1);
        assertTrue(player.moveQueue(1));
        assertTrue(player.moveQueue(-1));
        assertEquals("[1:q2, 2:q3, 1:q2]", changes.toString());
        assertEquals(3, player.getQueueCount());
        assertEquals(playlistId, player.getQueueId());

        MediaPlayer mp = service.mediaPlayer;
        // repeat writes repeatMode before each completion; the three completions show mode 2
        // replaying the current item, 0 advancing and 1 wrapping past the end.
        repeat(2);
        complete(mp); // the same again
        repeat(0);
        complete(mp); // the next
        repeat(1);
        complete(mp); // past the end: wraps to the first
        // Replaying q2 under mode 2 still fires the listener, so 1:q2 appears again.
        assertEquals("[1:q2, 2:q3, 1:q2, 1:q2, 2:q3, 0:q1]", changes.toString());
        // Logs the seventh entry, 2:q3; completing from this last position under mode 0 stops
        // instead of wrapping, so no eighth entry appears.
        player.moveToQueuePosition(2);
        repeat(0);
        complete(mp); // past the end: stops
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(mp).getState());
        assertEquals(7, changes.size());
        // Next on the last item returns false, yet Previous still moves and logs the eighth entry.
        assertFalse(player.moveQueue(1)); // Next on the last
        assertTrue(player.moveQueue(-1)); // then Previous
        assertEquals("1:q2", changes.get(7));

        // a single video (no queue) loops under repeat
        Video single = video("single", "Single");
        cacheFile(context, single);
        player.prepareAndPlay(single);
        // prepareAndPlay outside a queue sets the position to -1.
        assertEquals(-1, player.getQueuePosition());
        repeat(1);
        complete(mp);
        // Under mode 1 a lone video restarts on completion, so the player is STARTED again on the
        // same video.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        assertEquals("single", player.getCurrentVideo().videoId);
    }

    private void repeat(int mode) {
        // Stores the mode under the repeatMode key of the preferences from NetworkUtils.
        NetworkUtils.getPreferences(context).edit().putInt("repeatMode", mode).commit();
    }

    private void complete(MediaPlayer mp) {
        // The first idle lets the current item reach STARTED; the second lets what the completion
        // posts run before the caller checks.
        playing();
        shadowOf(mp).invokeCompletionListener();
        playing();
    }

    @Test
    public void shuffleKeepsTheCurrentVideoFirstAndUnshuffleRestoresTheOrder() throws Exception {
        Video[] videos = new Video[8];
        for (int i = 0; i < videos.length; i++) {
            videos[i] = video("s" + i, "Song " + i);
            cacheFile(context, videos[i]);
        }
        long playlistId = PlaylistManager.createPlaylist(context, "Mix");
        PlaylistManager.addVideosToPlaylist(context, playlistId, VideoCacheHelper.getOrInsertIds(context, videos));
        // Starts at position 3, song s3.
        player.playQueueItem(playlistId, 3);

        // reloadPlayQueue toggles the queue mode: this first call switches to mode 1 and puts the
        // current video at position 0.
        player.reloadPlayQueue();
        assertEquals(1, player.getQueueMode());
        assertEquals(0, player.getQueuePosition());
        Set<String> played = new HashSet<String>();
        // Walking forward until moveQueue returns false yields all 8 distinct songs, so the
        // shuffled queue lost no song.
        do {
            played.add(player.getCurrentVideo().videoId);
        } while (player.moveQueue(1));
        assertEquals(8, played.size());

        player.moveToQueuePosition(0);
        // Position 0 of the shuffled queue is still s3, the video that was playing when the queue
        // shuffled.
        assertEquals("s3", player.getCurrentVideo().videoId);
        // The second call switches back to mode 0 and the position returns to 3, s3's place in
        // playlist order.
        player.reloadPlayQueue();
        assertEquals(0, player.getQueueMode());
        assertEquals(3, player.getQueuePosition());
    }

    @Test
    public void notificationWhileThePlayerScreenIsAwayAndItsStopAction() throws Exception {
        Video video = video("noti", "Night Song");
        cacheFile(context, video);
        // After this RESUME_PLAYER command, starting playback raises no foreground notification.
        controller.withIntent(new Intent(context, MediaPlayerService.class)
                .setAction(MediaPlayerService.ACTION_RESUME_PLAYER)).startCommand(0, 1);
        player.prepareAndPlay(video);
        playing();
        assertNull(shadowOf(service).getLastForegroundNotification());

        // The PAUSE_PLAYER command brings the notification up, built from the video's title and
        // subtitle, with a content intent opening VideoPlayActivity.
        controller.withIntent(new Intent(context, MediaPlayerService.class)
                .setAction(MediaPlayerService.ACTION_PAUSE_PLAYER)).startCommand(0, 2);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Night Song", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("by Night Song", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("playmusic.android.activity.VideoPlayActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The first notification action carries the stop intent; delivering it ends the foreground
        // state and clears the current video.
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        controller.withIntent(stop).startCommand(0, 3);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(player.getCurrentVideo());
        assertFalse(player.isPlaying());
    }

    @Test
    public void aPhoneCallPausesAndTheEndOfTheCallResumes() throws Exception {
        Video video = video("call", "Interrupted");
        cacheFile(context, video);
        player.prepareAndPlay(video);
        assertNotNull(playing());
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The shadow TelephonyManager notifies registered listeners of the new call state; the
        // idle lets the service act on it before the check.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());

        // Back to idle, the service starts playing again.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void theEqualizersEnabledFlagAndPresetAreKeptAcrossServiceRestarts() {
        // Enables the equalizer and picks preset 2, then destroys the service so a new instance
        // must restore both.
        Equalizer equalizer = ((LocalBinder) service.onBind(null)).getEqualizer();
        equalizer.setEnabled(true);
        equalizer.usePreset((short) 2);
        controller.destroy();

        startService();
        equalizer = ((LocalBinder) service.onBind(null)).getEqualizer();
        assertTrue(equalizer.getEnabled());
        assertEquals(2, equalizer.getCurrentPreset());
    }
}
