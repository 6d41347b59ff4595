package playmusic.android.util;

/** The NicoNico account: mail address, password and the session cookie of the last login. */
public class LoginCredentials {

    public String userId;

    public String password;

    public String session;

    public LoginCredentials(String userId, String password, String session) {
        this.userId = userId;
        this.password = password;
        this.session = session;
    }
}
