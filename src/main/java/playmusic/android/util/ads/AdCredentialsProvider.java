/*
 * Supplies the stored account credentials and a login session to a video source, reading them
 * again from AccountStorage on every call so later saves are seen. getSession sets the mobile user
 * agent on NicoLogin, then logs in again whenever the stored session is not reported as logged in,
 * saving the new session on success. The credential getters return null when nothing is stored.
 */
package playmusic.android.util.ads;

import android.util.Log;

import playmusic.android.source.CredentialsProvider;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.LoginCredentials;
import playmusic.android.util.LoginResult;
import playmusic.android.util.NicoLogin;

/**
 * Provides {@link LoginCredentials}.
 * 
 */
class AdCredentialsProvider implements CredentialsProvider {

  /**
   * Application whose context is used for every AccountStorage load and save.
   */
  final AdsBaseApplication app;

  AdCredentialsProvider(AdsBaseApplication app) {
    this.app = app;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUserId() {
    LoginCredentials credentials = AccountStorage
        .loadCredentials(app.getApplicationContext());
    return credentials == null ? null : credentials.userId;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPassword() {
    LoginCredentials credentials = AccountStorage
        .loadCredentials(app.getApplicationContext());
    return credentials == null ? null : credentials.password;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSession() {
    LoginCredentials credentials = AccountStorage
        .loadCredentials(app.getApplicationContext());
    if (credentials == null) {
      return null;
    }

    // The user agent is set before isLoggedIn and login so both requests go out with it.
    final String userAgent = getMobileUserAgent();
    NicoLogin.setUserAgent(userAgent);
    
    if (!NicoLogin.isLoggedIn(credentials.session)) {
      LoginResult result = NicoLogin.login(credentials.userId,
          credentials.password);
      // Only a successful login replaces the session and writes the credentials back; a failure is
      // logged and storage is left untouched.
      if (result.success) {
        credentials.session = result.session;
        AccountStorage.saveCredentials(app.getApplicationContext(), credentials);
      } else {
        Log.w(AdsBaseApplication.TAG, "Login failed: error=" + result.error, result.cause);
      }
    }
    // Returns the stored session unchanged when it was still valid or the login failed, and the
    // new one after a successful login.
    return credentials.session;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMobileUserAgent() {
    // Fixed mobile browser user agent string, also applied to NicoLogin by getSession.
    return "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.170 Mobile Safari/537.36";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPcUserAgent() {
    return "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36";
  }
}
