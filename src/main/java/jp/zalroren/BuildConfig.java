package jp.zalroren;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
