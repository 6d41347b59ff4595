/*
 * Integer IDs for theme and dialog style resources; fields are not listed in value order, so check
 * values before adding one.
 */
package jp.zalroren;

public final class StyleIds {
  public final static int AppTheme=0x7f080000;
  public final static int FadeDialogAnimation=0x7f080003;
  public final static int PauseDialog=0x7f080001;
  public final static int PauseDialogAnimation=0x7f080002;
  public final static int SlidefromBottomDialogAnimation=0x7f080005;
  public final static int SlidefromTopDialogAnimation=0x7f080004;
}
