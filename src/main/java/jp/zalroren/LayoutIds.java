/*
 * Integer IDs by which code refers to the two layout resources.
 */
package jp.zalroren;

public final class LayoutIds {
  public final static int activity_main=0x7f030000;
  public final static int view_beadbanner=0x7f030001;
}
