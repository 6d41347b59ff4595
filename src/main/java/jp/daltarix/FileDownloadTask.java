/*
 * Downloads one URL on a background thread into a fixed path on external storage, publishing
 * percent progress and toasting the result on the UI thread. doInBackground returns null for
 * success and a message string for any failure, and onPostExecute chooses the toast from that
 * convention. A partial wake lock keeps the CPU running for the whole transfer and is released in
 * the outer finally on every path, including early returns.
 */
package jp.daltarix;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloadTask extends AsyncTask<String, Integer, String> {
    final ImageStore owner;

    /** 程序上下文 */
    private Context context;

    public FileDownloadTask(ImageStore imagestore, Context context) {
        this.owner = imagestore;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        // ダウンロード中はCPUをスリープさせない
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Acquired before the try, so the finally that releases it only ever runs on a held lock.
        wakeLock.acquire();
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // ダウンロードするURLのオブジェクトを取得
            URL url = new URL(sUrl[0]);

            // HttpURLConnectionインスタンスを取得する
            // ここではまだ接続しない
            connection = (HttpURLConnection) url.openConnection();

            // HTTP接続する
            connection.connect();

            // サーバーからの応答コード
            // HTTP_OKの場合は処理を進める
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 ends the task with this text as the result; the
                // finally block still disconnects and releases the lock.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // ダウンロードするファイルのサイズ
            int fileLength = connection.getContentLength();

            // このURLのInputStreamを取得
            input = connection.getInputStream();

            // 書き込み先ファイル名
            output = new FileOutputStream("/sdcard/file_name.extension");

            // データをダンロードする
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // キャンセルされた場合の処理
                if (isCancelled()) {
                    // On cancel, AsyncTask calls onCancelled instead of onPostExecute, so this
                    // null never shows the success toast.
                    return null;
                }
                // The running total is a long, so total * 100 cannot overflow for large files.
                // With a content length of 10000, the first 4096-byte read reports 40 and the
                // second 81. An unknown length (-1) or zero publishes no progress.
                total += count;
                // パーセントを計算して進捗状況を知らせる
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure becomes the error toast text, such as a malformed URL or an I/O error
            // mid-transfer.
            return e.toString();
        } finally {
            try {
                // Close errors are swallowed so the disconnect and the lock release still run.
                try {
                    if (output != null)
                        output.close();
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }

                if (connection != null)
                    // 接続を切断する
                    connection.disconnect();
            } finally {
                // The innermost finally releases the wake lock even if disconnect throws.
                wakeLock.release();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null)
            Toast.makeText(context, "Download error: " + result,
                    Toast.LENGTH_LONG).show();
        else
            Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT)
                    .show();
    }
}
