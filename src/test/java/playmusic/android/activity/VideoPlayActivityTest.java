/*
 * Drives VideoPlayActivity as the app's screens open it, with the real MediaPlayerService behind
 * it. setUp builds one service, keeps its binder and player interface, and registers the binder so
 * the activity's bindService reaches that instance. Tests open the screen through open and feed it
 * cached videos or playlists made by cachedVideo and playlist. They then read results from the
 * player, the queue list, the menu, started intents, dialogs and toasts. waitFor covers work done
 * off the main thread by idling the main looper until a condition holds. The Layout2 and
 * EqualizerWithPresets shadows apply only to the tests that name them.
 */
package playmusic.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.resources.BoolRes;
import com.app.resources.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.provider.PlayHistoryContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.service.LocalBinder;
import playmusic.android.service.MediaPlayerInterface;
import playmusic.android.service.MediaPlayerService;
import playmusic.android.service.VideoCacheService;
import playmusic.android.util.PlaylistManager;
import playmusic.android.util.VideoCacheHelper;
import playmusic.android.util.ads.SGApplication;
import standin.StandInServer;

/** The player screen, started as the app starts it and bound to the real MediaPlayerService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoPlayActivityTest.App.class)
public class VideoPlayActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The binder of the service built in setUp. Because the activity binds to this same instance,
     * the test sees the state the activity drives.
     */
    LocalBinder binder;
    /**
     * The player interface of that service, used to check which video plays and at what position.
     */
    MediaPlayerInterface player;

    /** The app's Application, with the stand-in sites up before it starts (it asks the lock server). */
    public static class App extends SGApplication {
        @Override
        public void onCreate() {
            try {
                StandInServer.start();
            } catch (IOException e) {
                // onCreate cannot throw a checked exception, so a failed server start is rethrown
                // unchecked and the application does not start.
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Every data source reports a 60000 ms duration and 0 ms preparation delay, so any video
        // prepares without real media. The seek check relies on the 60 s length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Building the service here gives one instance for the whole test; onBind(null) returns
        // its LocalBinder.
        binder = (LocalBinder) Robolectric.buildService(MediaPlayerService.class).create().get().onBind(null);
        player = binder.getMediaPlayerInterface();
        // Registers the binder, so the activity's bindService for MediaPlayerService connects to
        // this instance rather than to a new service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayerService.class), binder);
    }

    /** The second player layout (capabilities__video_play_layout2 on). */
    @Implements(Resources.class)
    public static class Layout2 extends ShadowResources {
        @RealObject Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            // Only the layout2 flag is forced to true. Every other id goes to the real getBoolean
            // through the reflector's @Direct call, which bypasses this shadow and so avoids
            // calling itself.
            return id == BoolRes.capabilities__video_play_layout2 || reflector(Real.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Real {
            @Direct
            boolean getBoolean(int id);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 20 s of wall time because service work runs on other threads. Each round idles
        // the main looper and sleeps 5 ms. The condition is checked before the first idle, so a
        // condition that already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(5);
        }
    }

    /** A video whose file is in the cache, so the service plays it without the network. */
    Video cachedVideo(String id, String title) throws Exception {
        Video video = new Video();
        video.videoId = id;
        video.title = title;
        // The file is placed where the cache helper looks for this video. Opening and closing a
        // stream creates it empty.
        File file = new File(VideoCacheHelper.createCacheUri(app, video).getPath());
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return video;
    }

    long playlist(Video... videos) {
        // Creates a playlist named Evening and adds the videos by their database ids, which
        // getOrInsertIds inserts for videos not yet stored.
        long id = PlaylistManager.createPlaylist(app, "Evening");
        PlaylistManager.addVideosToPlaylist(app, id, VideoCacheHelper.getOrInsertIds(app, videos));
        return id;
    }

    /** Opens the player with the intent that starter builds, as the app's screens open it. */
    static ActivityController<VideoPlayActivity> open(Consumer<Activity> starter) {
        // A plain host activity runs the starter, so the intent under test is the one the app's
        // own static start method builds.
        Activity host = Robolectric.setupActivity(Activity.class);
        starter.accept(host);
        // Returns the controller rather than the activity, so a test can recreate the screen after
        // changing the configuration.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(
                VideoPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    static ListView queue(VideoPlayActivity activity) {
        // The queue list lives in mPlaylistFragment's view. Rows are read with getChildAt, so they
        // must already be laid out.
        return (ListView) activity.mPlaylistFragment.getView().findViewById(ViewIds.listview);
    }

    static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(ViewIds.text_title)).getText().toString();
    }

    static Menu menu(VideoPlayActivity activity) {
        // Fills a fresh RoboMenu through onCreatePanelMenu, so item visibility can be checked
        // without opening the options menu.
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    boolean playing(String videoId) {
        // True only while the player is playing and its current video has the given id.
        return player.isPlaying() && videoId.equals(player.getCurrentVideo().videoId);
    }

    int playCount(String videoId) {
        // Reads play_count from the play history for one video id. A missing row counts as 0, and
        // the cursor is closed even when reading throws.
        Cursor cursor = app.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(app, PlayHistoryContract.CONTENT_PATH),
                new String[] {"play_count"}, "video_uid = ?", new String[] {videoId}, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void startsWithAVideoAnIdOrAPlaylistAndPosition() throws Exception {
        Video video = cachedVideo("yt-cached", "Cached Song");
        open(host -> VideoPlayActivity.start(host, video));
        waitFor(() -> playing("yt-cached"));

        // by id the service fetches and plays the video; the screen's own fetch only shows its info
        VideoPlayActivity byId = open(host -> VideoPlayActivity.startWithVideoId(host, "yt-song1")).get();
        // Waits until both the service's playback and the screen's own fetch are done. The further
        // 500 ms of idling lets any late result arrive. The title and a play count of 1 then show
        // that only one play was recorded.
        waitFor(() -> playing("yt-song1") && byId.mVideo != null);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("Stand-in Song", byId.mVideo.title);
        assertEquals(1, playCount("yt-song1"));

        long playlistId = playlist(cachedVideo("q1", "One"), cachedVideo("q2", "Two"), cachedVideo("q3", "Three"));
        // Position 1 is the second video, q2, both in the player and as the checked queue row.
        VideoPlayActivity inQueue = open(host -> VideoPlayActivity.startWithPlaylistPosition(host, playlistId, 1)).get();
        waitFor(() -> queue(inQueue).getCount() == 3);
        assertEquals("q2", player.getCurrentVideo().videoId);
        assertEquals(1, queue(inQueue).getCheckedItemPosition());
        assertEquals("Two", title(queue(inQueue), 1));
    }

    @Test
    public void playPauseAndSeekThroughTheControllerNextAndPreviousInAPlaylist() throws Exception {
        long playlistId = playlist(cachedVideo("q1", "One"), cachedVideo("q2", "Two"), cachedVideo("q3", "Three"));
        VideoPlayActivity activity = open(host -> VideoPlayActivity.startWithPlaylist(host, playlistId)).get();
        waitFor(() -> player.isPlaying() && queue(activity).getCount() == 3);

        activity.findViewById(ViewIds.pause).performClick();
        assertFalse(player.isPlaying());
        activity.findViewById(ViewIds.pause).performClick();
        assertTrue(player.isPlaying());
        SeekBar bar = (SeekBar) activity.findViewById(ViewIds.mediacontroller_progress);
        // The listener is called as if the user had dragged the bar. With the 60 s duration set in
        // setUp, progress 500 must land at 30 s.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
        idle();
        assertEquals(30, player.getCurrentPosition() / 1000);

        // Next and previous step through the playlist order q1, q2, q3 and keep the checked queue
        // row in step with the player.
        activity.findViewById(ViewIds.next).performClick();
        idle();
        assertEquals("q2", player.getCurrentVideo().videoId);
        assertEquals(1, queue(activity).getCheckedItemPosition());
        activity.findViewById(ViewIds.prev).performClick();
        idle();
        assertEquals("q1", player.getCurrentVideo().videoId);
        // a row of the queue panel plays that item
        queue(activity).performItemClick(queue(activity).getChildAt(2), 2, 0);
        idle();
        assertEquals("q3", player.getCurrentVideo().videoId);
        assertEquals(2, queue(activity).getCheckedItemPosition());
    }

    @Test
    public void fullScreenOnAndOff() throws Exception {
        Video video = cachedVideo("yt-full", "Wide Song");
        ActivityController<VideoPlayActivity> controller = open(host -> VideoPlayActivity.start(host, video));
        // in portrait the button turns the screen; the screen made again in landscape is full screen
        controller.get().findViewById(ViewIds.fullscreen).performClick();
        // Robolectric does not rotate on setRequestedOrientation, so the test sets the qualifier
        // itself and recreates the activity to apply the new configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        VideoPlayActivity activity = controller.recreate().get();
        idle();
        assertTrue(activity.isFullScreenMode());
        // In full screen the pager frame is not part of the layout and the action bar is hidden.
        assertNull(activity.findViewById(ViewIds.frame_view_pager));
        assertFalse(activity.getSupportActionBar().isShowing());
        // a touch brings the bars back for 5 s
        activity.findViewById(ViewIds.video).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.getSupportActionBar().isShowing());
        // Hiding the bars is posted with a delay, and idling 5 s of looper time runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.findViewById(ViewIds.video).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.findViewById(ViewIds.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        activity = controller.recreate().get();
        idle();
        assertFalse(activity.isFullScreenMode());
        assertNotNull(activity.findViewById(ViewIds.frame_view_pager));

        // a sized video keeps its pager filling the frame under it
        ((MediaPlayer.OnVideoSizeChangedListener) player).onVideoSizeChanged(null, 1280, 720);
        activity.adjustVideoView();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.findViewById(ViewIds.pager).getLayoutParams().height);

        // the menu enters and leaves full screen in place
        shadowOf(activity).clickMenuItem(ViewIds.menu_fullscreen);
        assertTrue(activity.isFullScreenMode());
        shadowOf(activity).clickMenuItem(ViewIds.menu_close_fullscreen_video);
        idle();
        assertFalse(activity.isFullScreenMode());
        assertTrue(activity.getSupportActionBar().isShowing());
        // Playback survives the full-screen switches, and the pause button still reaches the
        // player.
        waitFor(() -> playing("yt-full"));
        activity.findViewById(ViewIds.pause).performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    @Config(shadows = Layout2.class)
    public void menuSavesToCacheSharesAddsToAPlaylistAndOpensTheInfoRelatedAndPlaylistPages() throws Exception {
        Video video = cachedVideo("yt-song1", "Stand-in Song");
        VideoPlayActivity activity = open(host -> VideoPlayActivity.start(host, video)).get();
        // the second layout shows the title and a small related list under the video
        assertEquals("Stand-in Song", ((TextView) activity.findViewById(ViewIds.text_video_title)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("relatedMini"));
        Menu menu = menu(activity);
        // Without a playlist, the menu offers cache save and related but not the playlist page.
        assertTrue(menu.findItem(ViewIds.menu_cache_save).isVisible());
        assertTrue(menu.findItem(ViewIds.menu_related).isVisible());
        assertFalse(menu.findItem(ViewIds.menu_playlist).isVisible());

        shadowOf(activity).clickMenuItem(ViewIds.menu_cache_save);
        // Only the most recently started service is checked, since the player may have started
        // others before.
        List<Intent> started = shadowOf(app).getAllStartedServices();
        assertEquals(VideoCacheService.class.getName(), started.get(started.size() - 1).getComponent().getClassName());

        shadowOf(activity).clickMenuItem(ViewIds.menu_share);
        idle();
        // The share dialog's positive button starts a chooser. The shared intent is its
        // EXTRA_INTENT, whose text is the title, a space, then the watch URL on
        // AppConfig.YOUTUBE_HOST.
        AlertDialog share = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("share")).getDialog();
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Stand-in Song " + AppConfig.YOUTUBE_HOST + "/watch?v=yt-song1",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(ViewIds.menu_add_to_play_list);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("playlist"));

        shadowOf(activity).clickMenuItem(ViewIds.menu_info);
        idle();
        // The info page hides the player frame. Back closes the page first instead of finishing
        // the activity.
        assertEquals(View.GONE, activity.findViewById(ViewIds.frame_video_player).getVisibility());
        assertEquals("Stand-in Song", ((TextView) activity.findViewById(ViewIds.frame_info)
                .findViewById(ViewIds.text_title)).getText().toString());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.frame_video_player).getVisibility());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(ViewIds.menu_related);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("related"));

        // with a playlist the playlist page lists the queue and cache save is gone
        long playlistId = playlist(cachedVideo("q1", "One"), cachedVideo("q2", "Two"));
        VideoPlayActivity inQueue = open(host -> VideoPlayActivity.startWithPlaylistPosition(host, playlistId, 1)).get();
        menu = menu(inQueue);
        // Inside a playlist the menu offers the playlist page but not cache save. The page checks
        // the current position 1, and clicking row 0 plays q1 and brings the player frame back.
        assertFalse(menu.findItem(ViewIds.menu_cache_save).isVisible());
        assertTrue(menu.findItem(ViewIds.menu_playlist).isVisible());
        shadowOf(inQueue).clickMenuItem(ViewIds.menu_playlist);
        idle();
        waitFor(() -> queue(inQueue).getCount() == 2);
        assertEquals(1, queue(inQueue).getCheckedItemPosition());
        queue(inQueue).performItemClick(queue(inQueue).getChildAt(0), 0, 0);
        idle();
        assertEquals("q1", player.getCurrentVideo().videoId);
        assertEquals(View.VISIBLE, inQueue.findViewById(ViewIds.frame_video_player).getVisibility());
    }

    /** Robolectric's equalizer has no presets; this one has Normal, Pop and Rock. */
    @Implements(Equalizer.class)
    public static class EqualizerWithPresets extends ShadowEqualizer {
        private static final String[] PRESETS = {"Normal", "Pop", "Rock"};

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Works on a duplicate in native byte order, so the caller's buffer keeps its position
            // and order. The int at offset 0 is the parameter code.
            ByteBuffer param = parameter.duplicate().order(ByteOrder.nativeOrder());
            if (param.getInt(0) == 7) { // PARAM_GET_NUM_OF_PRESETS
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) PRESETS.length)));
            } else if (param.getInt(0) == 8) { // PARAM_GET_PRESET_NAME
                // For a preset name, the int at offset 4 is the preset index. The name is returned
                // with a trailing NUL byte.
                return Optional.of(ByteBuffer.wrap((PRESETS[param.getInt(4)] + "\0").getBytes()));
            }
            // Any other parameter gets the inherited shadow's answer.
            return super.getDefaultParameter(parameter);
        }
    }

    @Test
    @Config(shadows = EqualizerWithPresets.class)
    public void theEqualizerDialogTurnsTheEqualizerOnAndPicksAPreset() throws Exception {
        Video video = cachedVideo("yt-eq", "Bass Song");
        VideoPlayActivity activity = open(host -> VideoPlayActivity.start(host, video)).get();
        // The equalizer button opens a dialog. Turning the check box on, choosing index 2 (Rock),
        // then confirming must apply both settings to the service's Equalizer.
        activity.findViewById(ViewIds.equalizer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(ViewIds.checkbox_equalizer)).setChecked(true);
        ((Spinner) dialog.findViewById(ViewIds.spinner_equalizer_presets)).setSelection(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Equalizer equalizer = binder.getEqualizer();
        assertTrue(equalizer.getEnabled());
        assertEquals(2, equalizer.getCurrentPreset());
        // The button is drawn as selected while the equalizer is on.
        assertTrue(activity.findViewById(ViewIds.equalizer).isSelected());
    }

    @Test
    public void aNicoNicoVideoWhileNotSignedInAsksToLogInAndItsButtonsOpenTheSettingsOrTheSignUpPage() {
        Video video = new Video();
        video.videoId = "nicovideo:sm9";
        // A video id with the nicovideo: prefix and no saved login brings up the login dialog
        // fragment tagged dialog, whose positive button opens SettingsActivity.
        VideoPlayActivity activity = open(host -> VideoPlayActivity.start(host, video)).get();
        login(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        // Playing the same video again shows the dialog anew. Its negative button opens the
        // sign-up page through an ACTION_VIEW intent.
        player.prepareAndPlay(video);
        idle();
        login(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signUp.getAction());
        assertEquals("http://www.nicovideo.jp/", signUp.getDataString());
    }

    static AlertDialog login(VideoPlayActivity activity) {
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    @Test
    public void playbackErrorsAndAFailedFetchShowTheirMessages() throws Exception {
        VideoPlayActivity activity = open(host -> VideoPlayActivity.startWithVideoId(host, "yt-missing")).get();
        // A missing video leads to both a toast and an error dialog, so the wait holds until both
        // have appeared.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load the video", ShadowToast.getTextOfLatestToast());
        assertEquals("Server error", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());

        // With no active network, a new video fails at once with the no-network message.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Video away = new Video();
        away.videoId = "yt-away";
        player.prepareAndPlay(away);
        idle();
        assertEquals("No network connection",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // The toast includes both numbers passed to onError, here 1 and -1004, in parentheses.
        activity.onError(null, 1, -1004);
        assertEquals("Could not play the video (1,-1004)", ShadowToast.getTextOfLatestToast());
    }
}
