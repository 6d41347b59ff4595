package jp.zalroren;

public final class StyleableIds {
  /**
   * Attributes that can be used with a BeadOptions.
   * @see #BeadOptions_is_overlay
   * @see #BeadOptions_position
   * @see #BeadOptions_refresh_rate
   * @see #BeadOptions_sid
   * @see #BeadOptions_transitionAnimation
   */
  public final static int[] BeadOptions={
    0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
    0x7f010004
  };
  /**
   * <p>This symbol is the offset where the {@link AttrIds#is_overlay}
   * attribute's value can be found in the {@link #BeadOptions} array.
   */
  public final static int BeadOptions_is_overlay=2;
  /**
   * <p>This symbol is the offset where the {@link AttrIds#position}
   * attribute's value can be found in the {@link #BeadOptions} array.
   */
  public final static int BeadOptions_position=3;
  /**
   * <p>This symbol is the offset where the {@link AttrIds#refresh_rate}
   * attribute's value can be found in the {@link #BeadOptions} array.
   */
  public final static int BeadOptions_refresh_rate=1;
  /**
   * <p>This symbol is the offset where the {@link AttrIds#sid}
   * attribute's value can be found in the {@link #BeadOptions} array.
   */
  public final static int BeadOptions_sid=0;
  /**
   * <p>This symbol is the offset where the {@link AttrIds#transitionAnimation}
   * attribute's value can be found in the {@link #BeadOptions} array.
   */
  public final static int BeadOptions_transitionAnimation=4;
};
