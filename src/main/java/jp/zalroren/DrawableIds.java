/*
 * Integer IDs by which code refers to the app's image resources.
 */
package jp.zalroren;

public final class DrawableIds {
  public final static int beadlogo=0x7f020000;
  public final static int ic_action_search=0x7f020001;
  public final static int ic_launcher=0x7f020002;
}
