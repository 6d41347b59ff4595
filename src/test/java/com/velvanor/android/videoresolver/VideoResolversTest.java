/*
 * Resolves YouTube, Dailymotion and Vimeo pages on the hosts in AppConfig through
 * Resolved.resolve, after setUp starts StandInServer. Each test checks the chosen movie URI and
 * the format or quality string the Response carries in its header Bundle. For pages that cannot be
 * served, it checks for a null URI, error id 1 and the message. YouTube and Dailymotion sources
 * are looked up in HandlerRegistry by id, and the handlers are also built directly.
 */
package com.velvanor.android.videoresolver;

import static com.velvanor.android.videoresolver.Resolved.resolve;
import static com.velvanor.android.videoresolver.Resolved.startStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playmusic.android.AppConfig;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.YoutubeSource;

@RunWith(RobolectricTestRunner.class)
public class VideoResolversTest {

    @Before
    public void setUp() {
        startStandIn();
    }

    @Test
    public void youtubeWatchUrlGivesThePreferredItagElseTheDefault() {
        // the source the Application registered for bare ids
        YoutubeSource youtube = (YoutubeSource) HandlerRegistry.getInstance().getSource("yt-song1");
        Uri watch = youtube.buildUri("yt-song1");
        Bundle prefs = new Bundle();
        // The preferred list is 37, 22, 18, and the expected result is 22, so 37 is passed over.
        // With null options the expected itag is 18 instead.
        prefs.putString(YoutubeHandler.PREF_FORMATS_KEY, "37,22,18");

        Response preferred = resolve(youtube, watch, youtube.getOptions(prefs));
        assertEquals(AppConfig.YOUTUBE_HOST + "/videoplayback?id=yt-song1&itag=22",
                preferred.getMovieUri().toString());
        // The chosen itag also comes back as the string "22" under FORMAT_BUNDLE_KEY.
        assertEquals("22", preferred.getHeaders().getString(YoutubeHandler.FORMAT_BUNDLE_KEY));

        Response byDefault = resolve(youtube, watch, null);
        assertEquals(AppConfig.YOUTUBE_HOST + "/videoplayback?id=yt-song1&itag=18",
                byDefault.getMovieUri().toString());
    }

    @Test
    public void youtubeVideoTheSiteDoesNotKnowIsAnError() {
        YoutubeHandler youtube = new YoutubeHandler();
        Response r = resolve(youtube, Uri.parse(AppConfig.YOUTUBE_HOST + "/watch?v=nope"), null);
        assertNull(r.getMovieUri());
        assertEquals(1, r.getErrorId());
        // The message is passed as the assertion text, so a failure shows what the resolver
        // reported. Only its ending is fixed.
        assertTrue(r.getErrorMessage(), r.getErrorMessage().endsWith("This video does not exist."));
    }

    @Test
    public void dailymotionVideoGivesTheBestStreamAndAPageWithoutVarInfoAnError() {
        VideoSource dailymotion = HandlerRegistry.getInstance().getSource("dailymotion:x1song");
        Response all = resolve(dailymotion, dailymotion.buildUri("dailymotion:x1song"), null);
        assertEquals(AppConfig.DAILYMOTION_HOST + "/cdn/x1song/standard.mp4", all.getMovieUri().toString());
        // For x1song the movie URI is the standard stream, while the header lists all four
        // available formats.
        assertEquals(4, all.getHeaders().getParcelableArrayList(DailymotionHandler.AVAILABLE_FORMATS_EXTRA).size());

        Response hqOnly = resolve(dailymotion, Uri.parse(AppConfig.DAILYMOTION_HOST + "/video/x2live"), null);
        // A page offering only hq reports hq under FORMAT_EXTRA.
        assertEquals("hq", hqOnly.getHeaders().getString(DailymotionHandler.FORMAT_EXTRA));
        // the family filter is turned off by the resolver's cookies
        Response filtered = resolve(dailymotion, Uri.parse(AppConfig.DAILYMOTION_HOST + "/video/x3late"), null);
        // The page x3late resolves to its standard stream like an unfiltered page.
        assertEquals(AppConfig.DAILYMOTION_HOST + "/cdn/x3late/standard.mp4", filtered.getMovieUri().toString());

        Response noInfo = resolve(dailymotion, Uri.parse(AppConfig.DAILYMOTION_HOST + "/video/x4gone"), null);
        assertNull(noInfo.getMovieUri());
        assertEquals(1, noInfo.getErrorId());
        // A page with no var-info gives no URI, error id 1 and this exact message.
        assertEquals("var-info not found", noInfo.getErrorMessage());
    }

    @Test
    public void vimeoGivesHdElseSdElseMobile() {
        VimeoHandler vimeo = new VimeoHandler();
        // Each row pairs a video id with the quality it must resolve to. 1001 offers hd, 1002
        // falls back to sd, and 1003 falls back to mobile.
        String[][] cases = {{"1001", "hd"}, {"1002", "sd"}, {"1003", "mobile"}};
        for (String[] c : cases) {
            Response r = resolve(vimeo, Uri.parse("http://vimeo.com/" + c[0]), null);
            assertEquals(AppConfig.VIMEO_PLAYER_HOST + "/play/" + c[0] + "/" + c[1] + ".mp4",
                    r.getMovieUri().toString());
            // The quality string in the header must match the file name chosen in the URI.
            assertEquals(c[1], r.getHeaders().getString(VimeoHandler.QUALITY_KEY));
        }
    }
}
