/*
 * Robolectric tests that resolve a nicovideo id into a playable movie URI through the resolver's
 * startStandIn and resolve helpers. user() builds credentials from a session or null, and play()
 * registers a new NicoNicoSource with them, looks the source up by id and resolves its URI. The
 * tests check the URI, cookies and user agent for a signed-in session, error 403 when signed out,
 * and error 1 with a parse message for a stale session.
 */
package playmusic.android.nicovideo;

import static com.velvanor.android.videoresolver.Resolved.resolve;
import static com.velvanor.android.videoresolver.Resolved.startStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velvanor.android.videoresolver.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playmusic.android.AppConfig;
import playmusic.android.source.CredentialsProvider;
import playmusic.android.util.NicoLogin;

@RunWith(RobolectricTestRunner.class)
public class NicoNicoSourceTest {
    /**
     * Kept as a constant so the test can assert that it is the User-Agent header sent with the
     * movie.
     */
    static final String MOBILE_UA = "Mozilla/5.0 (Linux; Android 4.4.2) Mobile";

    /** A signed-in (or not) user as the app's credentials provider gives it. */
    static CredentialsProvider user(final String session) {
        // The user id is present only when a session is given; the password is always null, so
        // sign-in rests on the session alone.
        return new CredentialsProvider() {
            public String getUserId() { return session == null ? null : "listener@example.com"; }
            public String getPassword() { return null; }
            public String getSession() { return session; }
            public String getMobileUserAgent() { return MOBILE_UA; }
            public String getPcUserAgent() { return "Mozilla/5.0 (Macintosh) Chrome"; }
        };
    }

    @Before
    public void setUp() {
        startStandIn();
    }

    /**
     * Registers a new source with these credentials before each lookup, so the credentials of a
     * previous call cannot affect this one.
     */
    private static Response play(CredentialsProvider credentials, String videoId) {
        HandlerRegistry.getInstance().register(new NicoNicoSource(credentials, true));
        VideoSource source = HandlerRegistry.getInstance().getSource(videoId);
        return resolve(source, source.buildUri(videoId), null);
    }

    @Test
    public void nicoVideoResolvesThroughWatchPageWatchApiAndGetflv() {
        // Signs in to get a real session string to pass as the user's credentials.
        String session = NicoLogin.login("listener@example.com", "right-pass").session;

        Response r = play(user(session), "nicovideo:sm9");
        // a non-premium user gets the low quality
        assertEquals(AppConfig.NICO_FLAPI_HOST + "/smile?m=sm9&eco=1", r.getMovieUri().toString());
        String cookie = r.getHeaders().getString("Cookie");
        // The Cookie header carries the session at its end and a nicohistory cookie picked up
        // along the way.
        assertTrue(cookie, cookie.endsWith(session));
        assertTrue(cookie, cookie.contains("nicohistory="));
        assertEquals(MOBILE_UA, r.getHeaders().getString("User-Agent"));

        Response notSignedIn = play(user(null), "nicovideo:sm9");
        assertNull(notSignedIn.getMovieUri());
        // Without a session the resolve fails with error 403 and no movie URI.
        assertEquals(403, notSignedIn.getErrorId());
    }

    @Test
    public void staleSessionFallsBackToThePcPageAndFailsAtGetflv() {
        Response r = play(user("user_session=user_session_5001_stale"), "nicovideo:sm9");
        assertNull(r.getMovieUri());
        // The stale session makes the getflv step fail with error 1 and this parse message instead
        // of an HTTP error.
        assertEquals(1, r.getErrorId());
        assertEquals("failed to parse getflv response", r.getErrorMessage());
    }
}
