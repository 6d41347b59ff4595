/*
 * Builds a black card for the 300 by 250 template, stacking four parts in the order they are
 * added. These are an icon row sized from fitRect, a frame with the image web view, a full-width
 * action button and a row of quit and cancel buttons. Every button's height comes from
 * getButtonHeight and depends on orientation. Button backgrounds come from the ButtonStyles button
 * drawable.
 */
package jp.b.a.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import jp.daltarix.DensityUtils;

public class RectLayout extends CardLayoutBase {

	private static final float LANDSCAPE_SCALE = 0.55f;
	private static final float PORTRAIT_SCALE = 0.60f;


	protected static final int BACKGROUND_COLOR = 0xFF000000;
	protected static final int TEXT_COLOR = 0xFF000000;
	private static final int SMALL_BUTTON_DP = 30;
  private static final int BUTTON_DP = 45;
  
  @Override
	protected float getMaxHeightRatio(Context context) {
		// Orientation 2 is landscape in Configuration, so this returns 0.55 in landscape and 0.60
		// otherwise.
		return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation ? RectLayout.LANDSCAPE_SCALE
				: RectLayout.PORTRAIT_SCALE;
	}

	@Override
	View createCardView(Context context, Bitmap image, String cacheKey,
			String title, String text, boolean isApp, String buttonText) {
		LinearLayout layout = createColumnLayout(context);

		Rect targetRect = fitRect(context, 300, 250);

		FrameLayout imageLayout = new FrameLayout(context);

		// The icon row is added here, before the image frame, so it sits above the frame even
		// though the frame was created first.
		addIconRow(layout, context, targetRect);
		addImageWebView(imageLayout, context, cacheKey, targetRect);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int padding = this.getPadding(context);
		lp.setMargins(padding, 0, padding, 0);
		layout.addView(imageLayout, lp);

		layout.addView(createButton(context, isApp, buttonText));
		layout.addView(createButtonRow(context));

		layout.setBackgroundColor(BACKGROUND_COLOR);

		return layout;
	}

	/**
	 * Builds the action button spanning the card's width, with its height from getButtonHeight and
	 * one padding as margin on every side.
	 */
	private Button createButton(Context context, boolean isApp, String text) {
		Button button = this.createButton(context, true, isApp, text);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				getButtonHeight(context));
		int padding = this.getPadding(context);
		lp.setMargins(padding, padding, padding, padding);
		button.setLayoutParams(lp);
		return button;
	}

	private LinearLayout createButtonRow(Context context) {
		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
		
    int padding = this.getPadding(context);
		int padding05 = DensityUtils.dpToPx(context, 2);

		Button exitButton = this.createQuitButton(context, true);
		exitButton.setTextColor(TEXT_COLOR);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				getButtonHeight(context), 1f);
		// The left button has no right margin and the right one has, so the gap between them is
		// one padding rather than two. Both get dpToPx of 2 as top margin.
		lp.setMargins(padding, padding05, 0, padding);
		bottomLayout.addView(exitButton, lp);

		Button cancelButton = this.createCancelButton(context, true);
		cancelButton.setTextColor(TEXT_COLOR);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				getButtonHeight(context), 1f);
		lp2.setMargins(padding, padding05, padding, padding);
		bottomLayout.addView(cancelButton, lp2);
		return bottomLayout;
	}

  @Override
	protected Drawable getButtonBackground(Context context) {
		return this.getButtonStyles().getButtonDrawable(context);
	}

	@Override
	View createCardViewWithId(Context context, Bitmap image, String cacheKey,
			String title, String text, boolean isApp, String buttonText,
			int id) {
		return null;
	}

	/**
	 * Returns dpToPx of 30 in landscape and dpToPx of 45 otherwise; this is the height of every
	 * button on this card.
	 */
	private int getButtonHeight(Context context) {
		return (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) ? DensityUtils.dpToPx(
				context, SMALL_BUTTON_DP) :DensityUtils.dpToPx(context, BUTTON_DP);
	}

}
