/*
 * Integer IDs naming three padding dimension resources, small through large.
 */
package jp.zalroren;

public final class DimenIds {
  public final static int padding_large=0x7f060002;
  public final static int padding_medium=0x7f060001;
  public final static int padding_small=0x7f060000;
}
