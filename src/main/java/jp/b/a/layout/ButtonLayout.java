/*
 * Builds the black card for the button template. A labeled row with the image, title and text in a
 * rectangle from fitRect with 300 and 250 sits above a row holding a cancel button and the action
 * button. Button backgrounds come from the ButtonStyles button drawable.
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
import android.widget.LinearLayout;
import jp.daltarix.DensityUtils;

public class ButtonLayout extends CardLayoutBase {
	private static final float LANDSCAPE_SCALE = 0.8f;
  private static final float PORTRAIT_SCALE = 0.8f;
  
  private static final int BUTTON_DP = 45;
  private static final int SMALL_BUTTON_DP = 45;

  protected static final int BACKGROUND_COLOR = 0xFF000000;
  protected static final int TEXT_COLOR = 0xFFFFFFFF;
  protected static final int FRAME_COLOR = 0xFF000000;

  @Override
  protected float getMaxHeightRatio(Context context) {
  	// Both constants are 0.8, so the ratio is 0.8 in every orientation.
  	return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation ? ButtonLayout.LANDSCAPE_SCALE
				: ButtonLayout.PORTRAIT_SCALE;
  }

  
	@Override
	View createCardView(Context context, Bitmap image, String cacheKey,
			String title, String text, boolean isApp, String buttonText) {
		LinearLayout layout = createColumnLayout(context);

		Rect targetRect = fitRect(context, 300, 250);

		addLabeledRow(layout, context, image, cacheKey, title, text,targetRect);
		layout.addView(this.createButtonRow(context, isApp,buttonText));

		layout.setBackgroundColor(BACKGROUND_COLOR);

		return layout;
	}

	@Override
	View createCardViewWithId(Context context, Bitmap image, String cacheKey,
			String title, String text, boolean isApp, String buttonText,
			int id) {
		return null;
	}

	private LinearLayout createButtonRow(Context context,boolean isApp,String text) {
		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setGravity(Gravity.CENTER_VERTICAL);

        int padding = this.getPadding(context);
		int padding05 = DensityUtils.dpToPx(context, 2);

		// Cancel is added first and so sits on the left; its text uses FRAME_COLOR, black, while
		// the action button's text is white.
		Button cancelButton = this.createCancelButton(context, true);
		cancelButton.setTextColor(FRAME_COLOR);
		// Both buttons have weight 1 and the same padding margins, so the row's spare width is
		// shared equally between them.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				getButtonHeight(context), 1f);
    	lp2.setMargins(padding, padding, padding, padding);
		bottomLayout.addView(cancelButton, lp2);

    	Button button = this.createButton(context, true,isApp,text);
    	button.setTextColor(TEXT_COLOR);
    	LinearLayout.LayoutParams lp =
    		new LinearLayout.LayoutParams(
    			ViewGroup.LayoutParams.WRAP_CONTENT,
        	getButtonHeight(context), 1f);
    	lp.setMargins(padding, padding, padding, padding);

    	bottomLayout.addView(button, lp);
    	return bottomLayout;
	}

	@Override
	protected Drawable getButtonBackground(Context context) {
		return this.getButtonStyles().getButtonDrawable(context);
	}

	/**
	 * BUTTON_DP and SMALL_BUTTON_DP are both 45, so this always returns dpToPx of 45 and the
	 * button height never changes with orientation.
	 */
	private int getButtonHeight(Context context) {
		int height = (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) ? BUTTON_DP
				: SMALL_BUTTON_DP;
		return DensityUtils.dpToPx(context, height);
	}


}
