/*
 * Assembles a banner card as a vertical LinearLayout on an opaque black background, with three
 * rows: an icon row, a FrameLayout holding the image web view with a square close button over its
 * right edge, and a full-width action button row. The icon bitmap's size is fitted once by
 * fitRect, and that rectangle sizes both the image and the close button. The current
 * Configuration's orientation sets the maximum height ratio, whether the action button is styled,
 * and the button row height.
 */
package jp.b.a.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.daltarix.DensityUtils;

public class BannerLayoutBuilder extends CardLayoutBase {

	/**
	 * Opaque black in ARGB form, painted behind the whole column.
	 */
	protected static final int backgroundColor = 0xFF000000;


	private static final int sizeDivisor = 8;			// 閉じるボタンのサイズ：表示幅÷８
	/**
	 * Lower bound for the close button side, in raw pixels with no dp conversion.
	 */
	private static final int minButtonSize = 40;

	private static final float portraitRatio = 0.60f;
	private static final float landscapeRatio = 0.65f;

	private static final int landscapeRowDp = 30;
	private static final int spareDimen = 15 * 3;

	@Override
	View createCardView(Context context, Bitmap icon, String cacheKey, String title, String text,
                        boolean showButton, String buttonTitle) {
		LinearLayout container = createColumnLayout(context);
		// The fitted rectangle is shared: the image web view is sized from it, and its right edge
		// sets the close button size.
		Rect size = fitRect(context, icon.getWidth(), icon.getHeight());

		// 第一行：アイコンと文字列
		addIconRow(container, context, size);

		// 第二行：閉じるボタン付きフレームレイアウト(ここにアイコンは使わない）
		FrameLayout frame = new FrameLayout(context);
		addImageWebView(frame, context, cacheKey, size);
		addCloseButton(frame, context, size.right);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int margin = getPadding(context);
		params.setMargins(margin, 0, margin, 0);
		container.addView(frame, params);

		// 背景色を設定
		container.setBackgroundColor(backgroundColor);

		// 第３行：ボタン行
		addButtonRow(container, context, showButton, buttonTitle);

		return container;
	}

	@Override
	View createCardViewWithId(Context context, Bitmap icon, String cacheKey,
			String title, String text, boolean showButton, final String buttonTitle,
			int baseId) {
		return null;
	}

	@Override
	protected void addButtonRow(LinearLayout container, Context context, boolean showButton, String buttonTitle) {
		Button button = createButton(context, true, showButton, buttonTitle);
		Configuration config = context.getResources().getConfiguration();
		switch (config.orientation) {
		case Configuration.ORIENTATION_PORTRAIT: {
			// Only portrait gets styleButton; landscape and undefined orientations keep the button
			// exactly as createButton built it.
			styleButton(button);
		}
            break;
		default: {
		}
            break;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, getButtonHeight(context));
		int margin = getPadding(context);
		params.setMargins(margin, margin, margin, margin);

		container.addView(button, params);
	}

	private void addCloseButton(FrameLayout frame, Context context, int width) {
		int size = minButtonSize;
		Button closeButton = createCloseButton(context);

		// Example: a 480 px wide image gives 480 / 8 = 60 px, while a 200 px image gives 25, which
		// is raised to the 40 px minimum.
		int calc = width / sizeDivisor;
		if (calc < size) {
			calc = size;
		}
		size = calc;


		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.width = size;
		params.height = size;
		// Square button pinned right; because it is added after the image view, the FrameLayout
		// draws it on top.
		params.gravity = Gravity.RIGHT;
		frame.addView(closeButton, params);
	}

	private Button createCloseButton(Context context) {
		Button view = new StrokedButton(context);
		view.setId(3);
		return view;
	}

	@Override
	protected float getMaxHeightRatio(Context context) {
		Configuration config = context.getResources().getConfiguration();
		switch (config.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE: {
			return landscapeRatio;
		}
		default: {
			return portraitRatio;
		}
		}
	}

	private int getButtonHeight(Context context) {
		int imageHeight = 0;

		Configuration config = context.getResources().getConfiguration();
		switch( config.orientation ){
		case Configuration.ORIENTATION_LANDSCAPE:
		{
			// Landscape rows get a fixed landscapeRowDp height; other orientations return
			// WRAP_CONTENT, which LayoutParams accepts as a height.
			imageHeight = DensityUtils.dpToPx(context, landscapeRowDp);
		}
			break;
		default:
		{
			imageHeight = LayoutParams.WRAP_CONTENT;
		}
			break;
		}

		return imageHeight;
	}

}
