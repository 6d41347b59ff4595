package playmusic.android.util.ads;

import java.io.IOException;

import standin.StandInServer;

/**
 * The app's Application as Robolectric starts it for every test (Robolectric prefers a class named
 * Test + the manifest's Application): the outside hosts are pointed at the local stand-in server
 * before the app starts, so its start-up lock check asks the stand-in lock server.
 */
public class TestSGApplication extends SGApplication {
  @Override
  public void onCreate() {
    try {
      StandInServer.start();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    super.onCreate();
  }
}
