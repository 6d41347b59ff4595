/*
 * Checks that the HandlerRegistry singleton picks a video source from the form of the id: the
 * nicovideo source registered here, and the YouTube and Dailymotion sources registered at
 * application start. It also checks the share link built for a nicovideo id, and that an id of an
 * unknown form maps to no source.
 */
package playmusic.android.nicovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playmusic.android.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HandlerRegistryTest {

    @Test
    public void registryPicksTheSourceByIdForm() {
        // A nicovideo source with a signed-out user, registered on the shared singleton before the
        // lookups below.
        NicoNicoSource nico = new NicoNicoSource(NicoNicoSourceTest.user(null), true);
        HandlerRegistry.getInstance().register(nico);

        assertSame(nico, HandlerRegistry.getInstance().getSource("nicovideo:sm9"));
        // the sources the Application registered
        assertTrue(HandlerRegistry.getInstance().getSource("yt-song1") instanceof YoutubeSource);
        assertTrue(HandlerRegistry.getInstance().getSource("dailymotion:x1song") instanceof DailymotionSource);
        // The share link for sm9 is the watch page on the configured nicovideo host.
        assertEquals(AppConfig.NICO_WWW_HOST + "/watch/sm9",
                HandlerRegistry.getInstance().buildShareUri("nicovideo:sm9").toString());
        // An id with an unregistered prefix gets null rather than a default source.
        assertNull(HandlerRegistry.getInstance().getSource("vimeo:1001"));
    }
}
