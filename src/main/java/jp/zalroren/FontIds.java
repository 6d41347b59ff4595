/*
 * Holds the one integer ID by which code refers to a font resource.
 */
package jp.zalroren;

public final class FontIds {
  public final static int helveticabold=0x7f050000;
}
