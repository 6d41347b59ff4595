/*
 * Runs NicoLogin after startStandIn and a user agent are set. The right password gives success and
 * a session cookie string that isLoggedIn accepts. A wrong password gives no session, and a forged
 * or null session is refused.
 */
package playmusic.android.util;

import static com.velvanor.android.videoresolver.Resolved.startStandIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NicoLoginTest {

    @Test
    public void rightPasswordGivesASignedInSessionWrongOneFails() {
        startStandIn();
        NicoLogin.setUserAgent("Mozilla/5.0 (Linux; Android 4.4.2) Mobile");

        LoginResult ok = NicoLogin.login("listener@example.com", "right-pass");
        assertTrue(ok.success);
        // The session is passed as the assertion message so a failing run shows the actual cookie
        // string.
        assertTrue(ok.session, ok.session.startsWith("user_session=user_session_5001_"));
        assertTrue(NicoLogin.isLoggedIn(ok.session));

        LoginResult wrong = NicoLogin.login("listener@example.com", "wrong-pass");
        assertFalse(wrong.success);
        assertNull(wrong.session);
        assertFalse(NicoLogin.isLoggedIn("user_session=user_session_5001_forged"));
        assertFalse(NicoLogin.isLoggedIn(null));
    }
}
