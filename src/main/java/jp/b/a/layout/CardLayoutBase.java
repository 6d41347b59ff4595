/*
 * Base of the ad card builders. A subclass builds the card view from the cached ad image, the
 * cache key of the image file and the ad texts; this class supplies the shared parts. BeadDialog
 * and BannerView find them by fixed ids: 1 open button, 2 cancel button, 3 quit button, 5 the web
 * view showing the cached image file, 8 the logo, 10 the title text; a banner cell uses
 * baseId + 6 for its web view and baseId + 9 for its logo.
 */
package jp.b.a.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.daltarix.DensityUtils;

public abstract class CardLayoutBase {
	private static final int PADDING_DP = 5;
	private static final int LOGO_DP = 20;

	private final ButtonStyles buttonStyles = new ButtonStyles();

	public CardLayoutBase() {
	}

	public CardLayoutBase(Context context, AttributeSet attrs) {
	}

	abstract View createCardView(Context context, Bitmap image, String cacheKey, String title, String text,
			boolean isApp, String buttonText);

	abstract View createCardViewWithId(Context context, Bitmap image, String cacheKey, String title, String text,
			boolean isApp, String buttonText, int baseId);

	protected abstract float getMaxHeightRatio(Context context);

	protected Drawable getButtonBackground(Context context) {
		return getButtonStyles().getButtonDrawable(context);
	}

	protected void addButtonRow(LinearLayout container, Context context, boolean showButton, String buttonTitle) {
		container.addView(createButton(context, true, showButton, buttonTitle), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	ButtonStyles getButtonStyles() {
		return buttonStyles;
	}

	LinearLayout createColumnLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	RelativeLayout createCenteredLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	/**
	 * Scales width x height dp, keeping its proportions, to fit the screen width less the padding
	 * and getMaxHeightRatio of the screen height.
	 */
	Rect fitRect(Context context, int width, int height) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float w = DensityUtils.dpToPx(context, width);
		float h = DensityUtils.dpToPx(context, height);
		float maxW = metrics.widthPixels - 2 * getPadding(context);
		float maxH = metrics.heightPixels * getMaxHeightRatio(context);
		float scale = 1f;
		if (w > 0 && maxW > 0 && w > maxW) {
			scale = maxW / w;
		}
		if (h * scale > maxH && maxH > 0) {
			scale = maxH / h;
		}
		return new Rect(0, 0, Math.round(w * scale), Math.round(h * scale));
	}

	/**
	 * fitRect with width and height swapped in landscape.
	 */
	Rect fitRectFlipped(Context context, int width, int height) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels > metrics.heightPixels ? fitRect(context, height, width)
				: fitRect(context, width, height);
	}

	void addIconRow(LinearLayout container, Context context, Rect rect) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.RIGHT);
		row.addView(createLogo(context, 8));
		container.addView(row, new LinearLayout.LayoutParams(rect.width(), ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Adds a web view (id 5) of rect's size that shows the cached image file named cacheKey.
	 */
	void addImageWebView(FrameLayout frame, Context context, String cacheKey, Rect rect) {
		WebView webView = new WebView(context);
		webView.setId(5);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		String path = context.getFileStreamPath(cacheKey).getAbsolutePath();
		webView.loadDataWithBaseURL("file://" + path, "<html><body style=\"margin:0\"><img src=\"file://" + path
				+ "\" width=\"100%\"/></body></html>", "text/html", "UTF-8", null);
		frame.addView(webView, new FrameLayout.LayoutParams(rect.width(), rect.height()));
	}

	/**
	 * Adds a row with the ad image and the title (TextView id 10) above the text, with the logo.
	 */
	void addLabeledRow(LinearLayout container, Context context, Bitmap image, String cacheKey, String title,
			String text, Rect rect) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		int padding = getPadding(context);
		row.setPadding(padding, padding, padding, padding);
		int iconSize = Math.min(rect.width(), rect.height()) / 3;
		ImageView icon = new ImageView(context);
		icon.setImageBitmap(image);
		row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

		LinearLayout texts = createColumnLayout(context);
		TextView titleView = new TextView(context);
		titleView.setId(10);
		titleView.setText(title);
		titleView.setTextColor(0xFFFFFFFF);
		texts.addView(titleView);
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(0xFFFFFFFF);
		texts.addView(textView);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		textParams.setMargins(padding, 0, padding, 0);
		row.addView(texts, textParams);
		row.addView(createLogo(context, 8));
		container.addView(row, new LinearLayout.LayoutParams(rect.width(), ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * addLabeledRow with the image filling the rect's width.
	 */
	void addLabeledRowScaled(LinearLayout container, Context context, Bitmap image, String cacheKey, String title,
			String text, Rect rect) {
		ImageView picture = new ImageView(context);
		picture.setImageBitmap(image);
		picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(picture, new LinearLayout.LayoutParams(rect.width(), rect.height() / 2));
		addLabeledRow(container, context, null, cacheKey, title, text, rect);
	}

	/**
	 * Adds a banner cell: the image, a web view (baseId + 6) showing the cached image file and the
	 * logo (baseId + 9), sized to rect.
	 */
	void addSizedCell(RelativeLayout container, Context context, Bitmap image, String cacheKey, String title,
			String text, RectF rect, int baseId) {
		int width = Math.round(rect.width());
		int height = Math.round(rect.height());
		ImageView picture = new ImageView(context);
		picture.setImageBitmap(image);
		container.addView(picture, new RelativeLayout.LayoutParams(width, height));

		FrameLayout frame = new FrameLayout(context);
		addImageWebView(frame, context, cacheKey, new Rect(0, 0, width, height));
		frame.findViewById(5).setId(baseId + 6);
		container.addView(frame, new RelativeLayout.LayoutParams(width, height));

		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		container.addView(createLogo(context, baseId + 9), logoParams);
	}

	/**
	 * The open button (id 1); its label is buttonText.
	 */
	Button createButton(Context context, boolean styled, boolean isApp, String buttonText) {
		Button button = new Button(context);
		button.setId(1);
		button.setText(buttonText);
		if (styled) {
			styleButton(button);
		}
		getButtonStyles().applyPadding(context, button);
		return button;
	}

	Button createCancelButton(Context context, boolean styled) {
		Button button = new Button(context);
		button.setId(2);
		button.setText(LocalText.getText(TextKey.CancelButton));
		if (styled) {
			styleButton(button);
		}
		return button;
	}

	Button createQuitButton(Context context, boolean styled) {
		Button button = new Button(context);
		button.setId(3);
		button.setText(LocalText.getText(TextKey.QuitButton));
		if (styled) {
			styleButton(button);
		}
		return button;
	}

	void styleButton(Button button) {
		button.setBackgroundDrawable(getButtonBackground(button.getContext()));
	}

	int getPadding(Context context) {
		return DensityUtils.dpToPx(context, PADDING_DP);
	}

	private ImageView createLogo(Context context, int id) {
		ImageView logo = new ImageView(context);
		logo.setId(id);
		int size = DensityUtils.dpToPx(context, LOGO_DP);
		logo.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		logo.setImageDrawable(new android.graphics.drawable.ColorDrawable(0xFF3366CC));
		return logo;
	}
}
