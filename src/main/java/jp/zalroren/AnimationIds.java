/*
 * Holds integer constants that identify animation resources, so code can refer to each animation
 * through a named static field instead of a raw number.
 */
package jp.zalroren;

public final class AnimationIds {
  /**
   * Values share the 0x7f04 prefix and rise by one in the names' alphabetical order, from 0x0000
   * at blink; a new entry must not reuse a listed value.
   */
  public final static int blink=0x7f040000;
  public final static int bounce=0x7f040001;
  public final static int bounce_out=0x7f040002;
  public final static int fade_in=0x7f040003;
  public final static int fade_out=0x7f040004;
  public final static int fadein=0x7f040005;
  public final static int fadeout=0x7f040006;
  public final static int flip=0x7f040007;
  public final static int move=0x7f040008;
  public final static int scale_down=0x7f040009;
  public final static int scale_up=0x7f04000a;
  public final static int slide_down=0x7f04000b;
  public final static int slide_up=0x7f04000c;
  public final static int slidefrombottom_down=0x7f04000d;
  public final static int slidefrombottom_up=0x7f04000e;
  public final static int slidefromtop_down=0x7f04000f;
  public final static int slidefromtop_up=0x7f040010;
  public final static int styles=0x7f040011;
  public final static int together=0x7f040012;
  public final static int zoom_in=0x7f040013;
  public final static int zoom_out=0x7f040014;
}
