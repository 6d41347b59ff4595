/*
 * Integer IDs naming individual views, a banner and several buttons; field order differs from
 * value order.
 */
package jp.zalroren;

public final class ViewIds {
  public final static int BeadBanner=0x7f090005;
  public final static int Button01=0x7f090000;
  public final static int btnBanner=0x7f090004;
  public final static int btnIcon=0x7f090003;
  public final static int button300x250=0x7f090002;
  public final static int button480x480=0x7f090001;
}
