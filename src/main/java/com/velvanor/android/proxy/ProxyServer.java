/*
 * start() binds a server socket and gives it to a daemon acceptor thread, which starts one daemon
 * worker thread per connection; each worker runs serve, then relay, then closes the connection.
 * The only shared state is serverSocket, read and written under the instance lock by start,
 * getPort and stop. stop() closes the socket, which ends the accept loop, while workers already
 * relaying go on until their copy ends or fails. Each answer starts with writeStatus and closes
 * the connection, so every request uses its own connection.
 */
package com.velvanor.android.proxy;

import android.net.Uri;
import android.util.Log;

import com.velvanor.android.proxy.model.ProxyConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

/**
 * Local HTTP proxy for video streams. A request built by ProxyRequestBuilder names a source URL, a
 * temporary file and a destination file. The server fetches the source and relays it to the player
 * while writing it to the temporary file; once the whole stream has been written, the temporary
 * file becomes the destination. With resume, the bytes already in the temporary file are sent
 * first and only the rest is fetched, with a Range request.
 */
public class ProxyServer {
    private static final String TAG = ProxyServer.class.getSimpleName();
    private static final int BUFFER_SIZE = 16 * 1024;
    /**
     * Used as both the connect and the read timeout for the upstream source: 15 seconds each.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final String host;
    /**
     * Port 0 lets the system pick a free port, which getPort then reports.
     */
    private final int requestedPort;
    private final ProxyConfig config;
    /**
     * Null while stopped; guarded by the instance lock.
     */
    private ServerSocket serverSocket;

    public ProxyServer(String host, int port, ProxyConfig config) {
        this.host = host;
        this.requestedPort = port;
        this.config = config;
    }

    /**
     * Calling start again while running does nothing. If binding fails, the failure is logged and
     * the server stays stopped, so getPort returns 0.
     */
    public synchronized void start() {
        if (serverSocket != null) {
            return;
        }
        try {
            serverSocket = new ServerSocket(requestedPort, 8, InetAddress.getByName(host));
        } catch (IOException e) {
            Log.w(TAG, "could not start", e);
            return;
        }
        // The acceptor keeps this socket in a local, so stop() can null the field without the loop
        // seeing null.
        final ServerSocket socket = serverSocket;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop(socket);
            }
        }, "ProxyServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The port the server listens on, or 0 when it is not running.
     */
    public synchronized int getPort() {
        return serverSocket == null ? 0 : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
            serverSocket = null;
        }
    }

    private void acceptLoop(ServerSocket socket) {
        // After stop() closes the socket, accept() throws and isClosed() turns true, which ends
        // the loop.
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                }, "ProxyServer-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        try {
            // ISO-8859-1 maps each byte to one char, so the request line is read without decoding
            // errors.
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
            String requestLine = reader.readLine();
            String line;
            // Headers are read up to the blank line and dropped, so a player's own Range header is
            // ignored and it always gets the stream from its first byte.
            while ((line = reader.readLine()) != null && line.length() > 0) {
                // headers are not needed
            }
            OutputStream out = client.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            // parts[1] is the request target, such as "/stream?src=…"; prefixing a scheme and host
            // lets Uri parse its path and query.
            Uri request = parts.length > 1 ? Uri.parse("http://" + host + parts[1]) : null;
            if (request == null || !ProxyRequestBuilder.PATH.equals(request.getLastPathSegment())
                    || request.getQueryParameter(ProxyRequestBuilder.SOURCE) == null) {
                writeStatus(out, "404 Not Found", 0, null);
                return;
            }
            relay(request, out);
        } catch (IOException e) {
            Log.w(TAG, "relay failed", e);
        } finally {
            // The connection is closed on every path, matching the "Connection: close" each
            // response announces.
            try {
                client.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }

    private void relay(Uri request, OutputStream out) throws IOException {
        String source = request.getQueryParameter(ProxyRequestBuilder.SOURCE);
        File destination = new File(request.getQueryParameter(ProxyRequestBuilder.DESTINATION));
        File tempFile = new File(request.getQueryParameter(ProxyRequestBuilder.TEMP_FILE));
        boolean resume = Boolean.parseBoolean(request.getQueryParameter(ProxyRequestBuilder.RESUME));

        // Bytes from an earlier partial run count only with resume and an existing temp file; for
        // example, 1000 cached bytes ask upstream for "bytes=1000-".
        long cached = resume && tempFile.exists() ? tempFile.length() : 0;
        HttpURLConnection upstream = (HttpURLConnection) new URL(source).openConnection();
        upstream.setConnectTimeout(TIMEOUT_MILLIS);
        upstream.setReadTimeout(TIMEOUT_MILLIS);
        if (cached > 0) {
            upstream.setRequestProperty("Range", "bytes=" + cached + "-");
        }
        try {
            int code = upstream.getResponseCode();
            // A 200 reply to a range request carries the whole body, so the cached bytes are
            // neither replayed nor appended to, and the temp file is rewritten from the start.
            if (cached > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                // the source cannot resume: start over
                cached = 0;
            }
            // Any other code gets 502 before the temp file is touched.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                writeStatus(out, "502 Bad Gateway", 0, null);
                return;
            }
            // getContentLength gives -1 when unknown. Otherwise the player is promised cached plus
            // remaining: 1000 cached and 4000 more gives Content-Length 5000.
            long remaining = upstream.getContentLength();
            long total = remaining < 0 ? -1 : cached + remaining;
            // The answer is 200 even when upstream sent 206, because the player gets the whole
            // stream from byte 0.
            writeStatus(out, "200 OK", total, upstream.getContentType());

            tempFile.getParentFile().mkdirs();
            if (cached > 0) {
                // The cached bytes are replayed to the player without a cache stream, so they are
                // not written to the temp file twice.
                copy(new FileInputStream(tempFile), out, null);
            }
            // Opens in append mode when resuming, so fetched bytes follow the cached ones;
            // otherwise the file is truncated.
            OutputStream cache = new FileOutputStream(tempFile, cached > 0);
            long written;
            try {
                written = copy(upstream.getInputStream(), out, cache);
            } finally {
                cache.close();
            }
            // A stream counts as complete when its byte count matches the announced length, or
            // when no length was given. For example, 3500 of 4000 bytes leaves the data in the
            // temp file.
            if (remaining < 0 || written == remaining) {
                // The old destination is removed before the rename. A failed rename is only
                // logged, and the data stays in the temp file.
                destination.delete();
                if (!tempFile.renameTo(destination)) {
                    Log.w(TAG, "could not move " + tempFile + " to " + destination);
                }
            }
        } finally {
            upstream.disconnect();
        }
    }

    /**
     * For example, status "200 OK", length 5000 and type video/mp4 give "HTTP/1.1 200 OK", then
     * Content-Type, Content-Length: 5000 and Connection: close, ending with a blank line. A
     * negative length leaves out Content-Length.
     */
    private static void writeStatus(OutputStream out, String status, long length, String contentType)
            throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes("ISO-8859-1"));
        out.flush();
    }

    /**
     * Copies in to out, and to cache when given; returns the bytes copied.
     */
    private static long copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        // Only in is closed here; out and cache belong to the caller.
        long count = 0;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // The cache gets each chunk before the player does, so a chunk whose write to the
                // player fails is still saved in the temp file.
                if (cache != null) {
                    cache.write(buffer, 0, read);
                }
                out.write(buffer, 0, read);
                count += read;
            }
            out.flush();
        } finally {
            in.close();
        }
        return count;
    }
}
