/*
 * Keeps a local video cache whose records sit in a content provider's video cache table, with
 * playlist links in a second table, and whose files sit in an external "Caches" directory.
 * getOrInsertId finds or creates a record, and startCache hands a video to a background service.
 * createCacheUri, createCacheTempUri and createProxyUri work out file locations.
 * handleCacheComplete and handleCacheFailed write the result back through updateCacheRecord.
 * Status 4 means "finished" in every method that reads or writes it. Removal and trimming delete
 * records, files or both, and trimCache keeps the directory under a user-set limit.
 */
package playmusic.android.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import com.app.resources.StringRes;
import playmusic.android.app.PlayMusicApplication;
import playmusic.android.entity.Video;
import playmusic.android.fragment.dialog.NetworkErrorDialogFragment;
import playmusic.android.fragment.dialog.RenameVideoDialogFragment;
import playmusic.android.fragment.dialog.RemoveVideosDialogFragment;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.provider.PlaylistVideoTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.service.VideoCacheService;

/**
 * Every member is static and the class holds no state beyond the two constants, so each call works
 * only through the given Context's ContentResolver and the file system.
 */
public class VideoCacheHelper {
    private static final String logTag = VideoCacheHelper.class.getSimpleName();

    /**
     * createCacheTempUri appends this to the final cache path and renameCacheTempUri strips it
     * again; a temp name without it is not renamed.
     */
    private static final String tempSuffix = ".download";

    /**
     * Does nothing at all when no network is available. Otherwise the service starts before the
     * dialog is shown, so the download runs whatever the user does with the dialog.
     */
    public static void startCache(Context context, FragmentManager fragmentManager, Video video) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            // start caching
            Intent intent = VideoCacheService.createIntent(context, video);
            context.startService(intent);

            // show warning dialog
            boolean isWifi = NetworkUtils.isWifiConnected(context);
            // On a connected but non-Wi-Fi network the download still goes ahead; the dialog only
            // warns.
            if (!isWifi) {
                NetworkErrorDialogFragment f = NetworkErrorDialogFragment.newInstance();
                f.show(fragmentManager, "videoCache");
            }
        }
    }

    public static void showRenameVideoDialog(FragmentManager fragmentManager, long videoCacheId) {
        RenameVideoDialogFragment f = RenameVideoDialogFragment.newInstance(videoCacheId);
        f.show(fragmentManager, "videoCache");
    }

    /**
     * The video id picks its VideoSource from the HandlerRegistry singleton, and that source
     * builds the page URI. When no source is registered, the method only logs; despite the flag's
     * name, no WebView is opened here.
     */
    public static void openPage(Context context, String videoId) {
        boolean useWebView = false;
        VideoSource videoSource = HandlerRegistry.getInstance().getSource(videoId);
        if (videoSource == null) {
            useWebView = true;
        }

        if (useWebView) {
            Log.w(logTag, "openPage failed. CustomHandler for videoId:" + videoId + " was not found.");
        } else {
            Uri uri = videoSource.buildUri(videoId);

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // Wrapping the intent in a chooser makes the user pick the app to open the page, under
            // the select_browser title.
            context.startActivity(Intent.createChooser(intent, context.getString(StringRes.select_browser)));
        }
    }

    public static void showRemoveVideosDialog(Context context, FragmentManager fragmentManager, long[] videoCacheIds) {
        RemoveVideosDialogFragment f = RemoveVideosDialogFragment.newInstance(videoCacheIds);
        f.show(fragmentManager, "videoCache");
    }

    /**
     * Looks up the cache record by video_id and opens the removal dialog for that single id. Only
     * the first matching row is used.
     */
    public static void showRemoveVideoCacheDialog(Context context, FragmentManager fragmentManager, Video video) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = VideoCacheContentProvider.getContentUri(context, VideoCacheTable.TABLE_NAME);
        String selection = "video_id = ?";
        String[] selectionArgs = new String[] {video.videoId};
        Cursor c = null;
        long videoCacheId = -1;
        try {
            c = resolver.query(uri, null, selection, selectionArgs, null);
            if (c.moveToFirst()) {
                videoCacheId = c.getLong(c.getColumnIndex("_id"));
            } else {
                Log.d(logTag, "remove: failed to find video_cache record. videoId:" + video.videoId);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // A missing record leaves the -1 sentinel in place, which fails this test, so no dialog is
        // shown.
        if (videoCacheId > 0) {
            long[] ids = new long[] {videoCacheId};
            showRemoveVideosDialog(context, fragmentManager, ids);
        } else {
            Log.d(logTag, "remove: failed to remove video_cache. videoId:" + video.videoId);
        }
    }

    /**
     * The row is chosen only by the id appended to the URI, so the selection stays null. The
     * "updated" column is refreshed along with the title, and the logged count is 0 when no row
     * has that id.
     */
    public static void renameVideoCache(Context context, long videoCacheId, String newTitle) {
        ContentValues values = new ContentValues();
        setUpdatedTime(values);
        values.put("title", newTitle);

        Uri baseUri = VideoCacheContentProvider.getContentUri(context, VideoCacheTable.TABLE_NAME);
        Uri uri = ContentUris.withAppendedId(baseUri, videoCacheId);

        ContentResolver resolver = context.getContentResolver();
        String selection = null;
        String[] selectionArgs = null;

        int count = resolver.update(uri, values, selection, selectionArgs);

        Log.d(logTag, "video_caches renamed successfully. count=" + count + ", uri=" + uri);
    }

    /**
     * The steps run in a set order. File paths and thumbnails are read first, then the playlists
     * that contain these records, while the rows still exist. Both deletes go in one batch, then
     * the affected playlists are rebuilt. Files are deleted last, so a failed batch throws before
     * any playlist or file is touched.
     */
    public static void removeVideoCaches(Context context, long[] videoCacheIds, boolean deleteFile) {
        ContentResolver resolver = context.getContentResolver();

        // One "?" per id is built here and reused for all four clauses so the arguments line up.
        // For ids {5, 9} this gives "_id IN (?,?)" with arguments {"5", "9"}.
        String[] whereArgsHolder = new String[videoCacheIds.length];
        String[] whereArgs = new String[videoCacheIds.length];
        for (int index = 0; index < videoCacheIds.length; index++) {
            whereArgsHolder[index] = "?";
            whereArgs[index] = String.valueOf(videoCacheIds[index]);
        }

        // Sets drop repeats, so a path shared by several records is deleted only once.
        Set<String> videoPathSet = new HashSet<String>();
        Set<Uri> thumbnailUriSet = new HashSet<Uri>();

        String[] projection = new String[] {
                "destination_uri",
                "thumbnail_uri",
        };
        String selection = "_id IN (" + TextUtils.join(",", whereArgsHolder) + ")";
        Uri uri = VideoCacheContentProvider.getContentUri(context, VideoCacheTable.TABLE_NAME);
        Cursor c = null;
        try {
            c = resolver.query(uri, projection, selection, whereArgs, null);
            while (c.moveToNext()) {
                String destUriAsString = c.getString(c.getColumnIndex("destination_uri"));
                String thumbnailUriAsString = c.getString(c.getColumnIndex("thumbnail_uri"));

                if (!TextUtils.isEmpty(destUriAsString)) {
                    videoPathSet.add(destUriAsString);
                }

                if (!TextUtils.isEmpty(thumbnailUriAsString)) {
                    Uri thumbnailUri = Uri.parse(thumbnailUriAsString);
                    // Only file-scheme thumbnails are kept, because only those name a local file
                    // that can be deleted later.
                    if ("file".equals(thumbnailUri.getScheme())) {
                        thumbnailUriSet.add(thumbnailUri);
                    }
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // Gathered before the batch deletes the link rows; afterwards no query could tell which
        // playlists held these videos.
        Set<Long> playlistIdSet = new HashSet<Long>();
        String[] playlist_projection = new String[] {
                "playlist_id",
        };
        String playlistSelection = "video_cache_id IN (" + TextUtils.join(",", whereArgsHolder) + ")";
        Cursor playlistCursor = null;
        try {
            Uri playlistContentUri = VideoCacheContentProvider.getContentUri(context, PlaylistVideoTable.TABLE_NAME);
            playlistCursor = resolver.query(playlistContentUri, playlist_projection, playlistSelection, whereArgs, null);
            while (playlistCursor.moveToNext()) {
                long playlistId = playlistCursor.getLong(playlistCursor.getColumnIndex("playlist_id"));
                playlistIdSet.add(Long.valueOf(playlistId));
            }
        } finally {
            if (playlistCursor != null) {
                playlistCursor.close();
            }
        }

        // Playlist link rows are deleted before the cache rows they point to, and both deletes go
        // to the provider as one applyBatch call.
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        Uri playlistUri = VideoCacheContentProvider.getContentUri(context, PlaylistVideoTable.TABLE_NAME);
        String where1 = "video_cache_id IN (" + TextUtils.join(",", whereArgsHolder) + ")";
        ops.add(ContentProviderOperation.newDelete(playlistUri).withSelection(where1, whereArgs).build());

        Uri videoCacheUri = VideoCacheContentProvider.getContentUri(context, VideoCacheTable.TABLE_NAME);
        String where2 = "_id IN (" + TextUtils.join(",", whereArgsHolder) + ")";
        ops.add(ContentProviderOperation.newDelete(videoCacheUri).withSelection(where2, whereArgs).build());

        try {
            Log.d(logTag, "remove: applying batch operations=" + ops);
            ContentProviderResult[] results = resolver.applyBatch(VideoCacheContentProvider.getAuthority(context), ops);
            Log.d(logTag, "remove: operation results=" + results);
        } catch (Exception e) {
            // Any batch failure becomes an unchecked exception. The playlist rebuilds and file
            // deletions below are then skipped.
            throw new RuntimeException("video cache remove failed", e);
        }

        for (Long playlistId : playlistIdSet) {
            // Runs after the batch so each rebuilt playlist no longer sees the removed videos.
            PlaylistManager.rebuildPlaylist(context, playlistId.longValue());
        }

        // deleteFile controls only the video files. Thumbnail files below are deleted in every
        // case.
        if (deleteFile) {
            for (String destStr : videoPathSet) {
                File file = new File(Uri.parse(destStr).getPath());
                Log.d(logTag, "deleting " + file);
                if (file.exists()) {
                    boolean isDeleted = file.delete();
                    if (isDeleted) {
                        Log.d(logTag, "file deleted:" + file);
                    } else {
                        Log.d(logTag, "file delete failed:" + file);
                    }
                } else {
                    Log.d(logTag, "deleting file does not exist:" + file);
                }
            }
        }

        for (Uri thumbnailUri : thumbnailUriSet) {
            File file = new File(thumbnailUri.getPath());
            if (file.exists()) {
                // The delete result is ignored here; a thumbnail that cannot be deleted stays on
                // disk without any log line.
                file.delete();
            }
        }
    }

    /**
     * Stores Unix time in whole seconds, the same unit getOrInsertId uses for "created" and
     * "updated". For example, 1,700,000,000,123 ms is stored as 1,700,000,000.
     */
    private static void setUpdatedTime(ContentValues values) {
        long now = System.currentTimeMillis() / 1000L;
        values.put("updated", now);
    }

    /**
     * Reads the row the cursor is already on; the caller must position it and include the columns
     * named below. Fields with no column here are set to fixed defaults instead of being read.
     */
    public static Video videoFromCursor(Cursor c) {
        Video video = new Video();
        video.videoId = c.getString(c.getColumnIndex("video_id"));

        video.thumbnailUri = c.getString(c.getColumnIndex("thumbnail_uri"));

        video.title = c.getString(c.getColumnIndex("title"));

        // quality is not stored
        video.quality = 0;
        // isFavorite is not stroed
        video.isFavorite = false;

        video.progress = 0;
        video.position = 0;
        video.authorName = c.getString(c.getColumnIndex("author_name"));
        video.duration = c.getInt(c.getColumnIndex("video_duration"));

        video.streamUrl = null;
        video.downloadUrl = null;
        video.localPath = null;

        // map the cache record status to the video status
        int status = c.getInt(c.getColumnIndex("status"));
        switch (status) {
        case 0:
            video.cacheStatus = 0;
            break;
        case 1:
        case 2:
        case 3:
            video.cacheStatus = 1;
            break;
        case 4:
            video.cacheStatus = 2;
            break;
        default:
            video.cacheStatus = 3;
            break;
        }

        return video;
    }

    /**
     * The file name is the URL-encoded video id plus ".mp4", so a character such as '/' cannot
     * create a subdirectory; "a/b" becomes "a%2Fb.mp4". The method returns null only when encoding
     * fails. As a side effect it creates the cache directory, and a failed mkdirs is only logged.
     */
    public static Uri createCacheUri(Context context, Video video) {
        File dir = getCacheDir(context);

        String encVideoId = null;
        try {
            encVideoId = URLEncoder.encode(video.videoId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(logTag, "Failed to encode videoId", e);
            return null;
        }
        File downloadFile = new File(dir, encVideoId + ".mp4");
        Log.d(logTag, "save file:" + downloadFile.getAbsolutePath());

        Uri downloadUri = Uri.fromFile(downloadFile);

        if (!downloadFile.getParentFile().exists()) {
            boolean mkdirResult = downloadFile.getParentFile().mkdirs();
            if (!mkdirResult) {
                Log.w(logTag, "Failed to make directories:" + downloadFile.getParent());
            }
        }

        return downloadUri;
    }

    /**
     * Gives the final cache path with ".download" added, e.g. ".../Caches/x.mp4.download". Any
     * temp file left from an earlier attempt is deleted, so a new download starts from an empty
     * file.
     */
    public static Uri createCacheTempUri(Context context, Video video) {
        Uri cacheUri = VideoCacheHelper.createCacheUri(context, video);

        String path = cacheUri.getPath();
        path += tempSuffix;
        Log.d(logTag, "createCacheTempUri: temp path=" + path);
        Uri tempUri = cacheUri.buildUpon().path(path).build();

        // delete old temp file
        File tmpFile = new File(tempUri.getPath());
        if (tmpFile.exists()) {
            Log.d(logTag, "createCacheTempUri: deleting old temp file:" + tmpFile);
            tmpFile.delete();
        }

        return tempUri;
    }

    /**
     * Configures the application's downloader to fetch destUri into the final cache file and
     * returns the URI the downloader builds. The current download session id serves as both the
     * request id and the temp file suffix, e.g. "x.mp4.tmp.<session id>". This temp name is
     * separate from the ".download" one. useCellular is passed straight to setResume.
     */
    public static Uri createProxyUri(Context context, PlayMusicApplication application, Video video, Uri destUri, boolean useCellular) {
        String downloadSessionKey = application.getDownloadSession().getId();

        Uri cacheUri = VideoCacheHelper.createCacheUri(context, video);
        File cacheFile = new File(cacheUri.getPath());
        File cacheTmpFile = new File(cacheUri.getPath() + ".tmp." + downloadSessionKey);

        Uri proxyUri = application.getDownloader()
                .setRequestId(downloadSessionKey)
                .setSource(destUri)
                .setDestination(cacheFile)
                .setTempFile(cacheTmpFile)
                .setResume(useCellular)
                .build();
        Log.d(logTag, "createProxyUri: created uri=" + proxyUri);

        return proxyUri;
    }

    /**
     * Repeat completion events are dropped by checking the record that holds this request id. The
     * check runs only for positive download ids. Otherwise the temp file is renamed, file details
     * are recorded when the file exists, the record is marked 4, the cache is trimmed, and the
     * badge count is raised on the handler's thread.
     */
    public static void handleCacheComplete(Context context, Handler handler, String destUriString, long videoCacheId, long downloadId) {
        // ignore if downloadId has completed already
        if (downloadId > 0 && isDownloadCompleted(context, downloadId)) {
            Log.w(logTag, "handleCacheComplete: downloadId=" + downloadId + " was already completed. ignored");
            return;
        }

        ContentValues extraInfo = new ContentValues();

        Uri destUri = Uri.parse(destUriString);
        if (destUri != null) {
            // rename .download
            destUri = renameCacheTempUri(destUri);
            destUriString = destUri.toString();

            File destFile = new File(destUri.getPath());
            if (destFile.exists()) {
                long fileSize = destFile.length();

                extraInfo.put("destination_uri", destUriString);
                extraInfo.put("filesize", fileSize);

                // The result is read by index: 0 is width, 1 is height and 2 is duration in
                // seconds. Null means the file gave no usable video size, and those columns are
                // then left alone.
                int[] wh = extractVideoSize(context, destUriString);
                if (wh != null) {
                    extraInfo.put("video_width", wh[0]);
                    extraInfo.put("video_height", wh[1]);
                    extraInfo.put("video_duration", wh[2]);
                } else {
                    Log.d(logTag, "Failed to extract video width/height");
                }
            } else {
                Log.d(logTag, "handleCacheComplete: cache file not found. cacheFile=" + destFile);
            }
        } else {
            Log.d(logTag, "handleCacheComplete: cacheUri is null");
        }

        // The record is marked finished even when the file was not found; extraInfo is then empty
        // and only the status changes.
        updateCacheRecord(context, videoCacheId, 4, extraInfo);
        trimCache(context);

        handler.post(new Runnable() {
            @Override
            public void run() {
                PlaylistManager.incrementVideoCacheBadgeCount(context);
            }
        });
    }

    /**
     * Strips the suffix to get the final name, for example "x.mp4.download" becomes "x.mp4". Any
     * file already at that name is deleted first so the rename does not collide. The final URI is
     * returned even if renameTo fails. A name without the suffix is returned unchanged.
     */
    private static Uri renameCacheTempUri(Uri tempUri) {
        File tmpFile = new File(tempUri.getPath());
        Log.d(logTag, "renameCacheTempUri: tmpFile=" + tmpFile);

        String fileName = tmpFile.getName();
        if (fileName.endsWith(tempSuffix)) {
            String cacheFileName = fileName.substring(0, fileName.length() - tempSuffix.length());

            File cacheFile = new File(tmpFile.getParentFile(), cacheFileName);
            Log.d(logTag, "renameCacheTempUri: destFile=" + cacheFile);

            if (cacheFile.exists()) {
                Log.d(logTag, "renameCacheTempFile: deleting destFile:" + cacheFile);
                boolean result = cacheFile.delete();
                if (!result) {
                    Log.w(logTag, "renameCacheTempFile: cannot delete destFile:" + cacheFile);
                }
            }

            boolean renameResult = tmpFile.renameTo(cacheFile);
            if (!renameResult) {
                Log.w(logTag, "renameCacheTempFile: cannot rename " + tmpFile + " to " + cacheFile);
            }

            return Uri.fromFile(cacheFile);
        } else {
            Log.w(logTag, "renameCacheTempUri: tempUri does not have .download suffix. rename cancelled. tempUri=" + tempUri);
            return tempUri;
        }
    }

    /**
     * Unlike handleCacheComplete, the already-completed check runs whatever the sign of
     * downloadId. A finished record is never downgraded, and any other record gets status 403,
     * which videoFromCursor reports as 3.
     */
    public static void handleCacheFailed(Context context, Handler handler, String destUri, long videoCacheId, long downloadId) {
        // ignore if downloadId has completed already
        if (isDownloadCompleted(context, downloadId)) {
            Log.w(logTag, "handleCacheFailed: downloadId=" + downloadId + " was already completed. ignored");
            return;
        }

        int statusCode = 403;
        setStatus(context, videoCacheId, statusCode);
    }

    /**
     * Matches on the request_id column, not on _id, and reads only the first matching row. No
     * match or any status other than 4 gives false.
     */
    public static boolean isDownloadCompleted(Context context, long requestId) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = VideoCacheContentProvider.getContentUri(context, VideoCacheTable.TABLE_NAME);
        String selection = "request_id = ?";
        String[] selectionArgs = new String[] {String.valueOf(requestId)};


        boolean isComplete = false;

        Cursor c = null;
        try {
            c = resolver.query(uri, null, selection, selectionArgs, null);
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex("status"));
                if (status == 4) {
                    isComplete = true;
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return isComplete;
    }

    /**
     * Passes empty extra values, so only the status column changes; "updated" is not touched.
     */
    public static void setStatus(Context context, long videoCacheId, int status) {
        ContentValues values = new ContentValues();

        updateCacheRecord(context, videoCacheId, status, values);
    }

    public static void updateCacheRecord(Context context, long videoCacheId, int status, ContentValues values) {
        // Copying leaves the caller's ContentValues unmodified. Because status is put afterwards,
        // any "status" key in the caller's values is overridden.
        ContentValues vals = new ContentValues(values);
        vals.put("status", status);
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(videoCacheId)};

        ContentResolver resolver = context.getContentResolver();
        Uri uri = VideoCacheContentProvider.getContentUri(context, VideoCacheTable.TABLE_NAME);
        int count = resolver.update(uri, vals, where, selectionArgs);
        Log.d(logTag, "update video_caches successfully. count=" + count);
    }

    /**
     * Prepares a MediaPlayer synchronously on the URI and returns {width, height, duration in
     * seconds}. For example, 1280, 720 and 125,400 ms give {1280, 720, 125}. It returns null when
     * either dimension is 0 or when any step throws. The player is always released.
     */
    public static int[] extractVideoSize(Context context, String videoUrl) {
        int[] results = null;
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, Uri.parse(videoUrl));
            mediaPlayer.prepare();

            int width = mediaPlayer.getVideoWidth();
            int height = mediaPlayer.getVideoHeight();
            int duration = mediaPlayer.getDuration() / 1000;
            if (width > 0 && height > 0) {
                results =  new int[] {
                        width, height, duration
                };
            }
        } catch (Exception e) {
            // 取得できなくても allow
            Log.w(logTag, "failed to extract video width/height", e);
        } finally {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Exception ignore) {
                    Log.w(logTag, "failed to extract video width/height", ignore);
                }
            }
        }

        return results;
    }

    /**
     * Adds up only plain files directly inside the cache directory; subdirectories are not
     * counted. listFiles gives null when the directory is missing, so the total is then 0.
     */
    public static long getCacheSize(Context context) {
        long total = 0;

        File dir = getCacheDir(context);
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    total += file.length();
                }
            }
        }

        return total;
    }

    /**
     * Deletes plain files in the cache directory only; no provider records are changed.
     */
    public static void clearCache(Context context) {
        File dir = getCacheDir(context);
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Makes no change when the limit is -1 or the directory total is already within it. Otherwise
     * it deletes files oldest first until the total fits. With limit 100, a total of 150 and files
     * of 40 (oldest), 30 and 50, it deletes 40 (110 left) and then 30 (80 left), then stops. A
     * failed delete does not lower the running total, and records are not changed.
     */
    public static void trimCache(Context context) {
        long cacheLimit = AccountStorage.getCacheLimit(context);
        // -1 means no limit
        if (cacheLimit == -1L) {
            return;
        }

        long cacheSize = getCacheSize(context);
        if (cacheLimit >= cacheSize) {
            return;
        }

        // Long.compare on lastModified sorts ascending, so the array is ordered oldest first
        // whatever the variable name says.
        Comparator<File> orderByLastModifiedDesc = new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return Long.compare(lhs.lastModified(), rhs.lastModified());
            }
        };

        File dir = getCacheDir(context);
        File[] files = dir.listFiles();

        if (files != null) {
            Arrays.sort(files, orderByLastModifiedDesc);

            for (File file : files) {
                if (file.isFile()) {
                    long fileSize = file.length();
                    boolean result = file.delete();
                    if (result) {
                        cacheSize -= fileSize;
                    }

                    if (cacheLimit >= cacheSize) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns one id per video, in argument order, with a separate lookup or insert for each.
     */
    public static long[] getOrInsertIds(Context context, Video ... videos) {
        long[] result = new long[videos.length];
        for (int i = 0; i < videos.length; i++) {
            result[i] = getOrInsertId(context, videos[i]);
        }
        return result;
    }

    /**
     * Returns the _id of the first record whose video_id matches. If none exists, it inserts a new
     * row with status 0 and quality 0, copying title, author, duration and thumbnail from the
     * video. The new id is parsed from the last segment of the returned URI.
     */
    public static long getOrInsertId(Context context, Video video) {
        long videoCacheId = -1L;

        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[] {
                "_id"
        };
        String selection = "video_id = ?";
        String[] selectionArgs = new String[] {
                video.videoId
        };
        Uri uri = VideoCacheContentProvider.getContentUri(context, VideoCacheTable.TABLE_NAME);

        Cursor c = null;
        try {
            c = resolver.query(uri, projection, selection, selectionArgs, null);
            if (c.moveToFirst()) {
                videoCacheId = c.getLong(c.getColumnIndex("_id"));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // -1 stays only when the query found no row, which is the one case that inserts.
        if (videoCacheId == -1) {
            ContentValues values = new ContentValues();
            values.put("created", (System.currentTimeMillis() / 1000L));
            values.put("updated", (System.currentTimeMillis() / 1000L));
            values.put("video_id", video.videoId);
            values.put("quality", 0);
            values.put("status", 0);
            values.put("title", video.title);
            values.put("author_name", video.authorName);
            values.put("video_duration", video.duration);
            values.put("thumbnail_uri", video.thumbnailUri);

            Uri inserted = resolver.insert(uri, values);

            videoCacheId = ContentUris.parseId(inserted);
        }

        return videoCacheId;
    }

    /**
     * Points to a "Caches" subdirectory of the app's external files directory. The directory is
     * not created here; createCacheUri creates it when missing.
     */
    public static File getCacheDir(Context context) {
        return new File(context.getExternalFilesDir(null), "Caches");
    }

}
