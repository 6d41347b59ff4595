package common.lock;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import playmusic.android.AppConfig;

/**
 * Asks the lock server whether this app (package and version) is locked. execute(lockDomain,
 * packageName, versionName) sends GET <server>/<package>/<version>, where the server is
 * AppConfig.LOCK_HOST or, when that is unset, http://<lockDomain>. An answer 200 with the body "1"
 * or "true" means locked. The result reaches onPostExecute; a failure goes to onError first and
 * counts as locked, so that no failure passes the check.
 */
public abstract class LockAsyncTask extends AsyncTask<String, Void, Boolean> {
    private static final int TIMEOUT_MILLIS = 10000;

    private Throwable error;

    @Override
    protected Boolean doInBackground(String... params) {
        String server = AppConfig.LOCK_HOST != null ? AppConfig.LOCK_HOST : "http://" + params[0];
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(server + "/" + params[1] + "/" + params[2])
                    .openConnection();
            con.setConnectTimeout(TIMEOUT_MILLIS);
            con.setReadTimeout(TIMEOUT_MILLIS);
            try {
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return Boolean.TRUE;
                }
                InputStream in = con.getInputStream();
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                String body = scanner.hasNext() ? scanner.next().trim() : "";
                in.close();
                return "1".equals(body) || "true".equalsIgnoreCase(body);
            } finally {
                con.disconnect();
            }
        } catch (IOException e) {
            error = e;
            return Boolean.TRUE;
        } catch (RuntimeException e) {
            error = e;
            return Boolean.TRUE;
        }
    }

    @Override
    protected void onPostExecute(Boolean locked) {
        if (error != null) {
            onError(error);
        }
    }

    protected void onError(Throwable t) {
    }
}
