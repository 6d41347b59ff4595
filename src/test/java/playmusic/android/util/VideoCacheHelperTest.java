/*
 * Exercises VideoCacheHelper with the provider and real files under the app's files directory.
 * getOrInsertIds reuses existing ids, and rename and update change the cache row.
 * removeVideoCaches deletes the row, its files and its playlist membership. trimCache deletes the
 * oldest cache files until a byte limit is met. A second test uses Robolectric's connectivity
 * shadow to show that startCache starts the download service only while a network is active.
 */
package playmusic.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import playmusic.android.entity.Video;
import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheHelperTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private static Video video(String id) {
        Video video = new Video();
        video.videoId = id;
        video.title = "title " + id;
        // b's thumbnail URL is what the playlist is expected to show once a is removed.
        video.thumbnailUri = "http://127.0.0.1/" + id + ".png";
        return video;
    }

    private Uri cacheUri(long id) {
        return ContentUris.withAppendedId(VideoCacheContentProvider.getContentUri(context, VideoCacheTable.PATH), id);
    }

    /** "column=value ..." of the cache record, or "" when it is gone. */
    private String record(long id, String... columns) {
        // Joins each requested column as "column=value"; a missing row gives "".
        Cursor c = context.getContentResolver().query(cacheUri(id), columns, null, null, null);
        StringBuilder s = new StringBuilder();
        if (c.moveToFirst()) {
            for (int i = 0; i < columns.length; i++) {
                s.append(columns[i]).append('=').append(c.getString(i)).append(' ');
            }
        }
        c.close();
        return s.toString().trim();
    }

    private static File write(File file, int size, long lastModified) throws IOException {
        // Parent directories are created first because the cache directory may not exist yet; the
        // modification time is set after writing so trimCache's age order is under the test's
        // control.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        file.setLastModified(lastModified);
        return file;
    }

    @Test
    public void videoCacheRecords() throws IOException {
        long a = VideoCacheHelper.getOrInsertId(context, video("a"));
        // Ids come back in argument order: b is new and a already exists.
        long b = VideoCacheHelper.getOrInsertIds(context, video("b"), video("a"))[0];
        // Asking again for the same pair returns a's existing id at index 1, so no duplicate row
        // is made.
        assertEquals(a, VideoCacheHelper.getOrInsertIds(context, video("b"), video("a"))[1]);
        assertEquals("status=0 title=title a", record(a, "status", "title"));

        VideoCacheHelper.renameVideoCache(context, a, "renamed");
        assertEquals("title=renamed", record(a, "title"));

        // The video file is written at the path createCacheUri gives for a, and its Uri is stored
        // as destination_uri so removal can find it.
        File file = write(new File(VideoCacheHelper.createCacheUri(context, video("a")).getPath()), 10, 1000);
        File thumbnail = write(new File(context.getFilesDir(), "thumbnail/a.png"), 10, 1000);
        ContentValues values = new ContentValues();
        values.put("destination_uri", Uri.fromFile(file).toString());
        values.put("thumbnail_uri", Uri.fromFile(thumbnail).toString());
        VideoCacheHelper.updateCacheRecord(context, a, 4, values);
        long playlistId = PlaylistManager.createPlaylist(context, "Mine");
        PlaylistManager.addVideosToPlaylist(context, playlistId, new long[] {a, b});

        // With the flag true, the record, the video file and the local thumbnail are all removed,
        // and the playlist drops to b alone, taking b's thumbnail.
        VideoCacheHelper.removeVideoCaches(context, new long[] {a}, true);
        assertEquals("", record(a, "title"));
        assertFalse(file.exists());
        assertFalse(thumbnail.exists());
        Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(
                VideoCacheContentProvider.getContentUri(context, PlaylistTable.PATH), playlistId),
                new String[] {"video_count", "thumbnail_uri"}, null, null, null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        assertEquals("http://127.0.0.1/b.png", c.getString(1));
        c.close();

        // Three 100-byte files dated 30 days apart against a 150-byte limit: deleting the oldest
        // leaves 200, deleting the next leaves 100, which fits, so only the newest stays.
        File oldest = write(new File(VideoCacheHelper.getCacheDir(context), "1.mp4"), 100, 1000L);
        File older = write(new File(VideoCacheHelper.getCacheDir(context), "2.mp4"), 100, 1000L + 30L * 24 * 3600 * 1000);
        File newest = write(new File(VideoCacheHelper.getCacheDir(context), "3.mp4"), 100, 1000L + 60L * 24 * 3600 * 1000);
        NetworkUtils.getPreferences(context).edit().putLong(AccountStorage.CACHE_LIMIT, 150).apply();
        VideoCacheHelper.trimCache(context);
        assertFalse(oldest.exists());
        assertFalse(older.exists());
        assertTrue(newest.exists());
    }

    private void setNetwork(NetworkInfo info) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
    }

    @Test
    public void cachingStartsOnlyWhenOnline() {
        // With no active network, startCache starts no service.
        setNetwork(null);
        VideoCacheHelper.startCache(context, null, video("a"));
        assertNull(shadowOf(context).getNextStartedService());

        // Once a connected Wi-Fi network is active, the started intent carries ADD_DOWNLOAD_VIDEO
        // and the video parcelled under "video".
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VideoCacheHelper.startCache(context, null, video("a"));
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals("playmusic.action.ADD_DOWNLOAD_VIDEO", started.getAction());
        assertEquals("a", started.<Video>getParcelableExtra("video").videoId);
    }
}
