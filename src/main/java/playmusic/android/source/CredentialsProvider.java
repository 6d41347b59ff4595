package playmusic.android.source;

/**
 * The signed-in user of a video site (NicoNico): the account, the session cookie and the user agents to send.
 */
public interface CredentialsProvider {
    String getUserId();

    String getPassword();

    /** The session cookie ("user_session=..."), or null when not signed in. */
    String getSession();

    String getMobileUserAgent();

    String getPcUserAgent();
}
