package playmusic.android.util;

/** The outcome of a NicoNico login: the session cookie ("user_session=...") on success, else the error. */
public class LoginResult {

    public boolean success;

    public String session;

    public String error;

    public Throwable cause;
}
