/*
 * Builds the exit-confirmation card: a vertical column with the localized quit question above a
 * row of quit and cancel buttons. It ignores the image and all text and isApp arguments. The
 * button factories come from CardLayoutBase.
 */
package jp.b.a.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.daltarix.DensityUtils;

public class QuitLayout extends CardLayoutBase {
	private static final int PADDING2 = 10;
	private static final float TEXT_SIZE2 = 16;

	private static final int WIDTH = 300;

	@Override
	View createCardView(Context context, Bitmap image, String cacheKey,
			String title, String text, boolean isApp, String buttonText) {
		LinearLayout layout = createColumnLayout(context);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		// The fixed width, dpToPx of 300, replaces MATCH_PARENT; the quit text gets
		// this width and the weight of 1.
		lp0.width = DensityUtils.dpToPx(context, WIDTH);

		layout.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		layout.addView(createQuitText(context), lp0);
		layout.addView(createButtonRow(context));
		return layout;
	}

	/**
	 * Creates the text view with id 4, which shows QuitText in white at size 16 with dpToPx of 10
	 * as padding on every side.
	 */
	private static TextView createQuitText(Context context) {
		TextView textView = new TextView(context);
		textView.setId(4);
		textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		textView.setText(LocalText.getText(TextKey.QuitText));
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TEXT_SIZE2);

		int padding = DensityUtils.dpToPx(context, PADDING2);
		textView.setPadding(padding, padding, padding, padding);
		return textView;
	}

	private LinearLayout createButtonRow(Context context) {
		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setGravity(Gravity.CENTER_VERTICAL);

		// Both buttons get width 0 and weight 1, so they split the row's width equally, quit on
		// the left and cancel on the right.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		 Button exitButton = createQuitButton(context, false);
		 bottomLayout.addView(exitButton, lp);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		Button cancelButton = createCancelButton(context, false);
		bottomLayout.addView(cancelButton, lp2);
		return bottomLayout;
	}

	@Override
	View createCardViewWithId(Context context, Bitmap image, String cacheKey,
			String title, String text, boolean isApp, String buttonText,
			int id) {

		return null;
	}

	@Override
	protected float getMaxHeightRatio(Context context) {
		return 0;
	}

}
