package com.velvanor.android.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.velvanor.android.proxy.model.ProxyConfig;
import com.velvanor.android.proxy.server.ProxyServerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.AppConfig;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {
    private ProxyServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // A new ProxyConfig with no settings is used, so every test runs the proxy with the same
        // configuration.
        server = ProxyServerFactory.getInstance().createServer("127.0.0.1", 0, new ProxyConfig());
        server.start();
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the whole response into memory in chunks of up to 4096 bytes until read returns -1.
     * The same helper fetches the expected bytes straight from the source.
     */
    private static byte[] get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Both tests name the temp file as the destination name plus ".tmp." and the request id run1
     * that is set here.
     */
    private Uri proxied(String source, File destination, File temp, boolean resume) {
        return new ProxyRequestBuilder(Uri.parse("http://127.0.0.1:" + server.getPort() + "/"))
                .setRequestId("run1").setSource(Uri.parse(source)).setDestination(destination)
                .setTempFile(temp).setResume(resume).build();
    }

    @Test
    public void proxyRelaysAStreamAndLeavesTheCacheFile() throws Exception {
        String source = AppConfig.BEAD_AD_HOST + "/img/301-portrait.png";
        File destination = new File(dir, "video.mp4");
        File temp = new File(dir, "video.mp4.tmp.run1");

        byte[] relayed = get(proxied(source, destination, temp, false).toString());

        // The destination file must hold exactly the relayed bytes once the stream is read to its
        // end, and the temp file must be gone.
        assertArrayEquals(get(source), relayed);
        assertArrayEquals(relayed, Files.readAllBytes(destination.toPath()));
        assertFalse(temp.exists());
    }

    @Test
    public void resumeStartsOverWhenTheSourceCannotSendARange() throws Exception {
        String source = AppConfig.BEAD_AD_HOST + "/img/302-landscape.png";
        File destination = new File(dir, "other.mp4");
        File temp = new File(dir, "other.mp4.tmp.run1");
        // Three bytes stand in the temp file as a leftover partial download. With resume true, the
        // client must still get the whole source, and the destination must be written.
        FileOutputStream partial = new FileOutputStream(temp);
        partial.write(new byte[] {1, 2, 3});
        partial.close();

        byte[] relayed = get(proxied(source, destination, temp, true).toString());

        assertArrayEquals(get(source), relayed);
        assertTrue(destination.exists());
    }

    @Test
    public void withoutAProxyTheSourceIsPlayedAsIs() {
        Uri source = Uri.parse("http://example.com/v.mp4");
        // This compares references: with a null proxy base, build must return the very Uri given
        // to setSource, not an equal copy.
        assertTrue(new ProxyRequestBuilder(null).setSource(source).build() == source);
    }
}
