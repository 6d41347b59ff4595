/*
 * Runs each request builder and parser of the request package end to end: every test builds a
 * Volley request, sends it through an Answers helper, and checks the parsed Entity, Video, Track
 * or Artist fields, or the VolleyError, against fixed expected values. startStandIn runs before
 * every test, and the expected counts, ids and titles depend on what it answers. The two feed
 * helpers split the work: one makes a FeedRequestBuilder whose listener and error listener are the
 * same Answers, the other builds the request and blocks for the answer. Each request gets its own
 * Answers, since one Answers keeps a single answer slot.
 */
package playmusic.android.request;

import static com.velvanor.android.videoresolver.Resolved.startStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playmusic.android.AppConfig;
import playmusic.android.entity.Artist;
import playmusic.android.entity.Channel;
import playmusic.android.entity.Entity;
import playmusic.android.entity.Track;
import playmusic.android.entity.Video;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every request below gets the same fixed answers the assertions
        // expect.
        startStandIn();
    }

    /**
     * Answers.get blocks until the request answers and turns a VolleyError into an AssertionError
     * naming the URL, so a failed feed fails the test instead of returning a value.
     */
    private static Entity feed(FeedRequestBuilder builder, Answers<Entity> answers) {
        return answers.get(builder.build());
    }

    /**
     * One Answers serves as both listener and error listener, so whichever way the request ends,
     * its answer lands in the single slot that get or send reads.
     */
    private static FeedRequestBuilder feed(String feed, Answers<Entity> answers) {
        return new FeedRequestBuilder(feed, answers, answers);
    }

    /**
     * Keeps feed order, so id lists compare with assertEquals order included; an entity with no
     * videos gives an empty list.
     */
    private static List<String> ids(Entity entity) {
        List<String> ids = new ArrayList<String>();
        for (Video video : entity.videos) {
            ids.add(video.videoId);
        }
        return ids;
    }

    @Test
    public void standardRankingFeedPageAndNextPage() {
        Answers<Entity> first = new Answers<Entity>();
        // Start index 1 is the first result, and this first page holds 25 entries.
        Entity page1 = feed(feed("standardfeeds/most_popular_Music", first).setStartIndex(1), first);
        assertEquals(25, page1.count);
        // Starting at 1 compares each neighbouring pair, so the whole page must be sorted by
        // viewCount from high to low; equal counts pass because of >=.
        for (int i = 1; i < page1.videos.size(); i++) {
            assertTrue(page1.videos.get(i - 1).viewCount >= page1.videos.get(i).viewCount);
        }
        Answers<Entity> next = new Answers<Entity>();
        // The next page starts right after the last entry read: 1 + 25 = 26, which returns the
        // remaining 2 entries.
        Entity page2 = feed(feed("standardfeeds/most_popular_Music", next).setStartIndex(1 + page1.count), next);
        assertEquals(2, page2.count);
        // The ordering must also hold across the page boundary, and the first entry of page two
        // must not repeat any id of page one.
        assertTrue(page1.videos.get(24).viewCount >= page2.videos.get(0).viewCount);
        assertTrue(!ids(page1).contains(page2.videos.get(0).videoId));

        Answers<Entity> japan = new Answers<Entity>();
        // A region code between standardfeeds and the feed name selects a separate ranking; no
        // start index is set here.
        assertEquals(7, feed(feed("standardfeeds/JP/most_popular_Music", japan), japan).count);
    }

    @Test
    public void videoSearchWithOrderAndDuration() {
        Answers<Entity> answers = new Answers<Entity>();
        // the "middle" range of the search screen: 4 to 20 minutes
        Entity found = feed(feed("videos", answers).setQuery("live").setOrderBy("viewCount")
                .setMinDuration(4 * 60 - 1).setMaxDuration(1200).setStartIndex(1), answers);
        // The lower bound is 4 * 60 - 1 = 239 seconds; only two live results fall inside 239 to
        // 1200, ordered by viewCount, and the first at 1199 seconds sits just under the upper
        // bound.
        assertEquals(Arrays.asList("yt-a13", "yt-a19"), ids(found));
        assertEquals("Nightline - Tokyo Drift (Live)", found.videos.get(0).title);
        assertEquals(1199, found.videos.get(0).duration);
        assertEquals(235083, found.videos.get(0).viewCount);
        // every stand-in video is older than a month
        Answers<Entity> recent = new Answers<Entity>();
        // The time filter narrows the same query to an empty but successful feed, so count is 0
        // rather than an error answer.
        assertEquals(0, feed(feed("videos", recent).setQuery("live").setTime("this_month").setStartIndex(1), recent).count);
    }

    @Test
    public void channelSearch() {
        Answers<Entity> answers = new Answers<Entity>();
        // Built and sent directly instead of through the feed helper; for the channels feed the
        // results land in channels.
        Entity found = answers.get(feed("channels", answers).setQuery("live").setStartIndex(1).build());
        assertEquals(2, found.count);
        Channel channel = found.channels.get(0);
        assertEquals("Blue City", channel.title);
        assertEquals("UCbluecity", channel.id);
        assertEquals("Blue City live and studio videos.", channel.summary);
        // The channel's feedUrl is an absolute URL on YOUTUBE_GDATA_HOST, the same form
        // channelUploads passes to setFeedUrl.
        assertEquals(AppConfig.YOUTUBE_GDATA_HOST + "/feeds/api/users/bluecity/uploads?v=2", channel.feedUrl);
        assertEquals(7, channel.videoCount);
        assertEquals("Nightline Music", found.channels.get(1).title);
    }

    @Test
    public void channelUploads() {
        Answers<Entity> answers = new Answers<Entity>();
        // channelVideo reads whatever feed setFeedUrl names instead of running a search; the ids
        // come back in that feed's own order, not sorted by id.
        Entity uploads = feed(feed("channelVideo", answers).setStartIndex(1)
                .setFeedUrl(AppConfig.YOUTUBE_GDATA_HOST + "/feeds/api/users/hoshino/uploads?v=2"), answers);
        assertEquals(Arrays.asList("yt-a04", "yt-a16", "yt-a28", "yt-a08", "yt-a20", "yt-a12", "yt-a24"),
                ids(uploads));
        for (Video video : uploads.videos) {
            assertEquals("hoshino", video.authorName);
        }
    }

    @Test
    public void relatedVideos() {
        Answers<Entity> answers = new Answers<Entity>();
        // related also takes its list from setFeedUrl, here in the same form that oneVideoById
        // expects in relatedLinkUrl.
        Entity related = feed(feed("related", answers).setStartIndex(1)
                .setFeedUrl(AppConfig.YOUTUBE_GDATA_HOST + "/feeds/api/videos/yt-song1/related?v=2"), answers);
        assertEquals(Arrays.asList("yt-a02", "yt-a05", "yt-a11"), ids(related));
    }

    @Test
    public void oneVideoById() {
        Answers<Video> answers = new Answers<Video>();
        // VideoRequestBuilder fetches one entry by id and parses it into a Video rather than an
        // Entity.
        Video video = answers.get(new VideoRequestBuilder("videos", "yt-song1", answers, answers).build());
        String gdata = AppConfig.YOUTUBE_GDATA_HOST + "/feeds/api/";
        assertEquals("yt-song1", video.videoId);
        assertEquals("Stand-in Song", video.title);
        assertEquals("aurora", video.authorName);
        assertEquals(215, video.duration);
        assertEquals(987000, video.viewCount);
        assertEquals(5100, video.likeCount);
        assertTrue(video.isHd);
        assertEquals("Music", video.category);
        assertEquals("The stand-in's playable song.", video.description);
        assertEquals(1383382800000L, video.publishedAt.getTime());
        assertEquals(AppConfig.YOUTUBE_GDATA_HOST + "/vi/yt-song1/default.jpg", video.thumbnailUri);
        // Both links are rebuilt as absolute URLs under the gdata feeds root, the forms that the
        // related and channelVideo feeds take.
        assertEquals(gdata + "videos/yt-song1/related?v=2", video.relatedLinkUrl);
        assertEquals(gdata + "users/aurora/uploads?v=2", video.uploaderVideoLinkUrl);
    }

    @Test
    public void googleVideoSearchSecondPage() {
        Answers<Entity> first = new Answers<Entity>();
        // SearchRequestBuilder returns results from more than one site in one list; Dailymotion
        // ids carry a dailymotion: prefix.
        Entity page1 = first.get(new SearchRequestBuilder(first, first).setQuery("song").build());
        assertEquals(Arrays.asList("yt-song1", "yt-a09", "yt-a23", "dailymotion:x1song", "dailymotion:x2live"),
                ids(page1));
        Answers<Entity> second = new Answers<Entity>();
        SearchPageRequest request = new SearchRequestBuilder(second, second).setQuery("song").setStartIndex(3)
                .buildRequest();
        // The builder's start index counts from 1 while the URL's start parameter counts from 0:
        // setStartIndex(3) gives start=2.
        assertEquals("2", Uri.parse(request.getUrl()).getQueryParameter("start"));
        Entity page2 = second.get(request);
        // Page two therefore begins at the third result of page one: subList(2, 5) holds the third
        // through fifth ids.
        assertEquals(ids(page1).subList(2, 5), ids(page2));
        // Index 1 of page two is the fourth result overall, dailymotion:x1song.
        Video dailymotion = page2.videos.get(1);
        assertEquals("Dailymotion Song", dailymotion.title);
        assertEquals("DM Songs", dailymotion.authorName);
        assertEquals(243, dailymotion.duration);
    }

    @Test
    public void dailymotionVideoInfo() {
        Answers<Video> answers = new Answers<Video>();
        // The id is given without prefix, yet the parsed Video carries dailymotion: in front,
        // matching the ids the search returns.
        Video video = (Video) answers.get(new DailymotionRequest("x1song", answers, answers).build());
        String api = AppConfig.DAILYMOTION_API_HOST;
        assertEquals("dailymotion:x1song", video.videoId);
        assertEquals("Dailymotion Song", video.title);
        assertEquals("DM Songs", video.authorName);
        assertEquals(243, video.duration);
        assertEquals(5120, video.viewCount);
        assertEquals(1383382800000L, video.publishedAt.getTime());
        // Dailymotion links are built on DAILYMOTION_API_HOST, in the same three roles as the
        // gdata links in oneVideoById.
        assertEquals(api + "/thumbnail/video/x1song", video.thumbnailUri);
        assertEquals(api + "/video/x1song/related", video.relatedLinkUrl);
        assertEquals(api + "/user/dmsongs/videos", video.uploaderVideoLinkUrl);
    }

    /**
     * Formats each track as rank. title / artistName so a whole ranking, rank numbers and order
     * included, is checked in one list comparison.
     */
    private static List<String> titles(List<Track> tracks) {
        List<String> titles = new ArrayList<String>();
        for (Track track : tracks) {
            titles.add(track.rank + ". " + track.title + " / " + track.artistName);
        }
        return titles;
    }

    @Test
    public void musicRankByCountryGenreAndYear() {
        Answers<List<Track>> rank = new Answers<List<Track>>();
        // mrank takes a country code and a numeric genre code; mrank.year below takes a year
        // instead.
        List<Track> us = rank.get(new MusicRankRequestBuilder("mrank", rank, rank).setCountryCode("us")
                .setGenreCode(14).build());
        assertEquals(Arrays.asList("1. Neon Heart / Aurora Lane", "2. Morning Light / Aurora Lane",
                "3. Glass Road / Nightline"), titles(us));
        // For this title the image URL is the title with its space written as + and .jpg appended.
        assertEquals(AppConfig.MUSIC_API_HOST + "/image/Neon+Heart.jpg", us.get(0).imageUrl);

        Answers<List<Track>> year = new Answers<List<Track>>();
        List<Track> of2012 = year.get(new MusicRankRequestBuilder("mrank.year", year, year).setYear(2012).build());
        assertEquals(Arrays.asList("1. Neon Heart / Aurora Lane", "2. Glass Road / Nightline",
                "3. さくら通り / 星野ソラ"), titles(of2012));
    }

    @Test
    public void artistListByLanguageJapaneseOnly() {
        Answers<List<Artist>> answers = new Answers<List<Artist>>();
        // the URL as ArtistsFragment builds it
        String url = Uri.parse(AppConfig.MUSIC_API_HOST + "/artist/").buildUpon().appendQueryParameter("lang", "ja")
                .appendQueryParameter("japanese_only", "1").build().toString();
        // ArtistListRequest takes a finished URL rather than a builder; with japanese_only=1 two
        // artists come back, each with its initial.
        List<Artist> artists = answers.get(new ArtistListRequest(url, answers, answers));
        assertEquals(2, artists.size());
        assertEquals("茜", artists.get(0).name);
        assertEquals("あ", artists.get(0).initial);
        assertEquals("星野ソラ", artists.get(1).name);
        assertEquals("ほ", artists.get(1).initial);
    }

    @Test
    public void httpErrorStatusGoesToErrorListener() {
        Answers<Video> unknown = new Answers<Video>();
        // send, unlike get, returns the VolleyError instead of throwing, so the HTTP status can be
        // read from networkResponse.
        VolleyError error = (VolleyError) unknown.send(new VideoRequestBuilder("videos", "nope", unknown, unknown)
                .build());
        assertEquals(404, error.networkResponse.statusCode);

        Answers<Video> hidden = new Answers<Video>();
        error = (VolleyError) hidden.send(new DailymotionRequest("x4gone", hidden, hidden).build());
        // The Dailymotion request reports its HTTP status the same way, here 403.
        assertEquals(403, error.networkResponse.statusCode);
    }

    @Test
    public void malformedBodyIsParseError() {
        // a feed URL that answers with something else than Atom
        Answers<Entity> feed = new Answers<Entity>();
        // The URL answers, but its body cannot be read as a feed, so the answer reaching the error
        // listener is a ParseError rather than a network error.
        Object answer = feed.send(feed("related", feed).setFeedUrl(AppConfig.YOUTUBE_HOST
                + "/get_video_info?video_id=yt-song1").build());
        // The answer itself is the assertion message, so a wrong kind of answer shows what came
        // back.
        assertTrue(String.valueOf(answer), answer instanceof ParseError);
        // JSON of another shape
        Answers<List<Track>> rank = new Answers<List<Track>>();
        // MusicRankRequest pointed at the artist list gets JSON it cannot map to tracks, which
        // also ends in ParseError.
        answer = rank.send(new MusicRankRequest(AppConfig.MUSIC_API_HOST + "/artist/?lang=en", rank, rank));
        assertTrue(String.valueOf(answer), answer instanceof ParseError);
    }

    @Test
    public void nonAsciiTitlesDecodedRight() {
        Answers<Entity> answers = new Answers<Entity>();
        // Passes only if the Japanese query is sent and the returned titles decoded without
        // mangling their characters.
        Entity found = feed(feed("videos", answers).setQuery("夜空のうた").setOrderBy("published"), answers);
        assertEquals(Arrays.asList("星野ソラ - 夜空のうた (Lyric Video)", "Aurora Lane - 夜空のうた (Acoustic)"),
                Arrays.asList(found.videos.get(0).title, found.videos.get(1).title));

        Answers<Entity> page = new Answers<Entity>();
        // The same check through SearchRequestBuilder, with a query mixing Japanese, a space and
        // ASCII.
        Entity searched = page.get(new SearchRequestBuilder(page, page).setQuery("さくら通り Live").build());
        assertEquals("Blue City - さくら通り (Live)", searched.videos.get(0).title);
    }
}
