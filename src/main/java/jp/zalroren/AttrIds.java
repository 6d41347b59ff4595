/*
 * Maps each custom attribute name to its integer ID; StyleableIds.BeadOptions holds these five
 * values in ascending order.
 */
package jp.zalroren;

public final class AttrIds {
  public final static int is_overlay=0x7f010002;
  public final static int position=0x7f010003;
  public final static int refresh_rate=0x7f010001;
  public final static int sid=0x7f010000;
  public final static int transitionAnimation=0x7f010004;
}
