/*
 * Handles three actions one at a time on the IntentService worker thread: download-complete
 * broadcasts forwarded by the receiver, cache deletion, and login. A finished download is looked
 * up by its DownloadManager id and matched to a cache row through request_id. It is then handed to
 * VideoCacheHelper as complete or failed, together with both ids. Deletion sends a start and a
 * complete local broadcast around the work, login sends one result broadcast, and any other action
 * is ignored.
 */
package playmusic.android.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.LoginCredentials;
import playmusic.android.util.LoginResult;
import playmusic.android.util.NicoLogin;
import playmusic.android.util.VideoCacheHelper;

public class VideoCacheIntentService extends IntentService {

    public VideoCacheIntentService() {
        super("VideoCacheIntentService");
    }

    private static final String LOG_TAG = VideoCacheIntentService.class
            .getSimpleName();
    /**
     * Extra keys filled by createLoginIntent and read back by handleNicoVideoLogin.
     */
    public static final String EXTRA_EMAIL_ADDRESS = "emailAddress";
    public static final String EXTRA_PASSWORD = "password";

    /**
     * Created when the service instance is constructed on the main thread, so it posts to the main
     * looper rather than to the worker thread; it is passed to VideoCacheHelper.
     */
    private Handler handler = new Handler();

    public static Intent createLoginIntent(Context context,
            String emailAddress, String password) {
        Intent intent = new Intent(context, VideoCacheIntentService.class);
        intent.setAction("playmusic.action.NICOVIDEO_LOGIN");
        intent.putExtra(EXTRA_EMAIL_ADDRESS, emailAddress);
        intent.putExtra(EXTRA_PASSWORD, password);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String action = intent.getAction();

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            handleDownloadComplete(intent);
        } else if ("playmusic.action.DELETE_CACHE".equals(action)) {
            handleDeleteCache(intent);
        } else if ("playmusic.action.NICOVIDEO_LOGIN".equals(action)) {
            handleNicoVideoLogin(intent);
        }
    }

    private void handleDownloadComplete(Intent intent) {
        Context context = getApplicationContext();
        DownloadManager dm = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // The id is -1 when the extra is absent.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        Log.d(LOG_TAG, "handleDownloadComplete: id=" + id);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);

        Cursor cursor = dm.query(query);
        try {

            // With no row for the id nothing is recorded, and the finally block still closes the
            // cursor.
            if (!cursor.moveToFirst()) {
                Log.w(LOG_TAG, "download result not found. id=" + id);
                return;
            }

            // A download with no cache row whose request_id matches yields -1 and is ignored.
            long cacheId = queryCacheId(id);
            if (cacheId == -1) {
                Log.w(LOG_TAG, "query failed. request_id=" + id);
                return;
            }

            int status = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));

            int reason = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_REASON));

            // bytesSoFar and reason are read only for the log line below.
            int bytesSoFar = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

            String localUri = cursor.getString(cursor
                    .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

            Log.d(LOG_TAG, "status=" + status + ", reason=" + reason
                    + ", bytes=" + bytesSoFar + ", localUri=" + localUri);

            // Only the successful and failed states act; pending, running or paused statuses fall
            // to default and change nothing.
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    VideoCacheHelper.handleCacheComplete(getApplicationContext(), handler, localUri,
                            cacheId, id);
                    break;
                case DownloadManager.STATUS_FAILED:
                    VideoCacheHelper.handleCacheFailed(context, handler, localUri, cacheId, id);
                    break;
                default:
                    break;
            }
        } finally {
            cursor.close();
        }

    }

    /**
     * Returns the first matching row's _id, or -1 when none matches; for example, request 42
     * stored on row 7 gives 7.
     */
    private long queryCacheId(long requestId) {
        // キャッシュテーブルからrequest_idに対応するレコードの_idを取得する
        Uri queryUri = VideoCacheContentProvider.getContentUri(this,
                VideoCacheTable.PATH);
        String[] projection = {
                "_id"
        };
        String selection = "request_id = ?";
        String selectionArgs[] = {
                String.valueOf(requestId)
        };

        Cursor cursor = getContentResolver().query(queryUri, projection,
                selection, selectionArgs,
                null);

        try {

            if (cursor.moveToFirst()) {
                return cursor.getLong(
                        cursor.getColumnIndex("_id"));
            }

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        return -1;
    }

    private void handleDeleteCache(Intent intent) {

        // Runs synchronously on the worker thread, so the complete broadcast is sent only after
        // clearCache returns.
        Log.d(LOG_TAG, "キャッシュ削除を開始します");

        // キャッシュ削除の開始を通知
        Intent startIntent = new Intent(
                "playmusic.action.DELETE_CACHE_START");
        // Receivers registered with LocalBroadcastManager in this process get the start broadcast
        // before clearCache runs.
        LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);

        // キャッシュの削除処理
        VideoCacheHelper.clearCache(this);

        // キャッシュ処理の完了を通知
        Intent completeIntent = new Intent(
                "playmusic.action.DELETE_CACHE_COMPLETE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(completeIntent);
    }

    private void handleNicoVideoLogin(Intent intent) {

        String emailAddress = intent.getStringExtra(EXTRA_EMAIL_ADDRESS);
        String password = intent.getStringExtra(EXTRA_PASSWORD);

        // Called on the worker thread, so it may block without holding up the main thread.
        LoginResult loginResult = NicoLogin.login(emailAddress, password);
        Intent loginResultIntent = new Intent(
                "playmusic.action.NICOVIDEO_LOGIN_COMPLETE");
        // Credentials are saved only on success, together with the session from the result, so a
        // failed login leaves stored credentials untouched.
        if (loginResult.success) {
            // Receivers tell the outcome from the "result" extra, which is either "success" or
            // "fail".
            loginResultIntent.putExtra("result", "success");

            LoginCredentials credentials = new LoginCredentials(
                    emailAddress, password, loginResult.session);
            AccountStorage.saveCredentials(getApplicationContext(), credentials);
        } else {
            loginResultIntent.putExtra("result", "fail");
        }

        // ログイン結果をレシーバーに通知
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                loginResultIntent);
    }
}
