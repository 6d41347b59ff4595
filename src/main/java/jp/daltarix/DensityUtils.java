/*
 * Converts between density-independent pixels and physical pixels with the display density, adding
 * 0.5 before the int cast to round positive results half up.
 */
package jp.daltarix;

import android.content.Context;

public final class DensityUtils {

    private static final float ROUNDING_OFFSET = 0.5f;

    private DensityUtils() {
    }

    /**
     * dpを画面の解像度込のpixel値に変換
     * 
     * @param context
     *            コンテキスト
     * @param dp
     *            dpのサイズ
     * @return pixe
     */
    public static int dpToPx(final Context context, final int dp) {
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // At density 1.5, 10 dp gives 15.5, cast to 15, and 11 dp gives 17.0, cast to 17. A
            // null context yields 0.
            return (int) ((dp * scale) + ROUNDING_OFFSET);
        }
        return 0;
    }

    /**
     * 解像度込みのpixel値をdpに変換
     * 
     * @param context
     *            コンテキスト
     * @param px
     *            pixe
     * @return dpのサイズ
     */
    public static int pxToDp(final Context context, final int px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 1.5, 100 px gives 66.67 + 0.5, cast to 67.
        return (int) ((px / scale) + ROUNDING_OFFSET);
    }

}
