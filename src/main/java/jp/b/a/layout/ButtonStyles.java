/*
 * Builds rounded button backgrounds as StateListDrawables that switch between a pressed and a
 * normal vertical four-stop gradient, and sets button padding by screen orientation.
 * getButtonDrawable and getPressedDrawable both go through createGradientState, which hands each
 * colour array to a shader factory so the gradient is rebuilt at the drawable's real height.
 * createStrokeState builds the same two-state switch from GradientDrawables with a border stroke
 * instead of shaders.
 */
package jp.b.a.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.Button;

import jp.daltarix.DensityUtils;

class ButtonStyles {
	private static final int STROKE_WIDTH_DP = 2;
	private static final int CORNER_RADIUS_DP = 5;
	private static final int PADDING_TOP_DP = 12;
	private static final int PADDING_BOTTOM_DP = 12;
	private static final int BORDER_GREY_LIGHT = Color.rgb(204, 209, 212);
	private static final int TEXT_GREY_DARK = Color.rgb(119, 129, 133);
	private static final int TEXT_GREY = Color.rgb(110, 115, 118);
	private static final int FILL_GREY_PALE = Color.rgb(238, 241, 244);
	private static final int BORDER_GREY_MID = Color.rgb(188, 193, 196);
	private static final int FILL_GREY_MID = Color.rgb(190, 195, 198);
	private static final int GREEN_BRIGHT = Color.rgb(31, 218, 21);
	private static final int GREEN_DEEP = Color.rgb(21, 146, 0);
	private static final int NAVY = Color.rgb(10, 7, 61);
	private static final int GREEN_LIME = Color.rgb(75, 250, 34);
	private static final int GREEN_FOREST = Color.rgb(22, 153, 0);
	private static final int GREEN_DEEP_ALT = Color.rgb(21, 146, 0);
	/**
	 * Each gradient array holds four ARGB colours, one per stop at 0, 0.4, 0.6 and 1 in the shader
	 * factories, so its length must stay four.
	 */
	private static final int[] FIRST_GRADIENT_DARK = new int[] {
			-863985309, -869839334, -870761972, -867991537 };
	private static final int[] SECOND_GRADIENT_DARK = new int[] {
			-5716844, -12286163, -13338344, -9976553 };
	private static final int[] FIRST_GRADIENT_LIGHT = new int[] {
			-862344785, -866493606, -868599238, -863993728 };
	private static final int[] SECOND_GRADIENT_LIGHT = new int[] {
			-3552825, -7237229, -8685186, -3487031 };
	private static final GradientDrawable.Orientation ORIENTATION = GradientDrawable.Orientation.TOP_BOTTOM;
	
	public Drawable getButtonDrawable(Context context) {
		// Uses the light pair: FIRST_GRADIENT_LIGHT shows while pressed and SECOND_GRADIENT_LIGHT
		// otherwise.
		return createGradientState(context, FIRST_GRADIENT_LIGHT, SECOND_GRADIENT_LIGHT);
	}
	
	public Drawable getPressedDrawable(Context context) {
		// Uses the dark pair in the same pressed and normal roles, so this also returns a full
		// state list rather than a single pressed image.
		return createGradientState(context, FIRST_GRADIENT_DARK, SECOND_GRADIENT_DARK);
	}

	private StateListDrawable createStrokeState(
			Context c,
			int[] pressedGradient,
			int[] normalGradient,
			int pressedBorder,
			int normalBorder) {
		StateListDrawable state = new StateListDrawable();
		
		// Stroke width and corner radius are given in dp and scaled to pixels through DensityUtils
		// for the current display.
		int strokeWidth = DensityUtils.dpToPx(c, STROKE_WIDTH_DP);
		int radius = DensityUtils.dpToPx(c, CORNER_RADIUS_DP);
		
		GradientDrawable d;
		d = new GradientDrawable(ORIENTATION, pressedGradient);
		d.setStroke(strokeWidth, pressedBorder);
		d.setCornerRadius(radius);
		d.setShape(GradientDrawable.RECTANGLE);

		GradientDrawable d2 = new GradientDrawable(ORIENTATION, normalGradient);
		d2.setStroke(strokeWidth, normalBorder);
		d2.setCornerRadius(radius);
		d2.setShape(GradientDrawable.RECTANGLE);
		
		// A StateListDrawable uses the first entry whose state set matches, and the negated
		// state_pressed entry matches any state that is not pressed.
		state.addState(new int[] { android.R.attr.state_pressed }, d);
		state.addState(new int[] { -android.R.attr.state_pressed }, d2);
		
		return state;
	}
	
	private StateListDrawable createGradientState(
			final Context c,
			final int[] pressedGradient,
			final int[] normalGradient) {

		StateListDrawable state = new StateListDrawable();

		int radius = DensityUtils.dpToPx(c, CORNER_RADIUS_DP);

		// 押下時の グラデーションを作成
		ShapeDrawable.ShaderFactory factory1 = new PressedShaderFactory(this, pressedGradient);
		PaintDrawable d = new PaintDrawable();
		d.setShape(new RectShape());
		// On a PaintDrawable a radius above zero installs a rounded shape, replacing the RectShape
		// set on the line before.
		d.setCornerRadius(radius);
		// The factory defers building the gradient until bounds are known, because the gradient
		// spans the drawable's height.
		d.setShaderFactory(factory1);

		// 通常時の グラデーションを作成
		ShapeDrawable.ShaderFactory factory2 = new NormalShaderFactory(this, normalGradient);
		PaintDrawable d2 = new PaintDrawable();
		d2.setShape(new RectShape());
		d2.setCornerRadius(radius);
		d2.setShaderFactory(factory2);

		// state を設定
		state.addState(new int[] { android.R.attr.state_pressed }, d);
		// The pressed entry goes in first so it wins under the first-match rule; the not-pressed
		// entry covers every other state.
		state.addState(new int[] { -android.R.attr.state_pressed }, d2);

		return state;
	}

	public void applyPadding(Context context, Button button) {
		// Landscape removes all padding; any other orientation value, including undefined, gets 12
		// dp top and bottom and none at the sides.
		int orientation = context.getResources().getConfiguration().orientation;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			button.setPadding(0, 0, 0, 0);
		} else {
			button.setPadding(0, DensityUtils.dpToPx(context, PADDING_TOP_DP), 0, DensityUtils.dpToPx(context, PADDING_BOTTOM_DP));
		}
	}
}
