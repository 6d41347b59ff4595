/*
 * A card layout that reads five string values from its XML attributes and builds a banner cell
 * sized to its bitmap. Only createCardViewWithId builds a view: it makes a centered
 * RelativeLayout, adds one cell covering the bitmap's size converted from dp to pixels, and gives
 * the layout a black background. It also gives the base layout a button background and a maximum
 * height ratio.
 */
package jp.b.a.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import jp.zalroren.StyleableIds;
import jp.norrilio.ad.APIInvoker;

/**
 * バナーデザイン。
 */
public class BannerCellLayout extends CardLayoutBase {

	protected static final int DEFAULT_BACKGROUND_COLOR = Color.BLACK;
	protected static final int DEFAULT_TEXT_COLOR = Color.WHITE;
	protected static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	/**
	 * Both ratios are 1.0, so getMaxHeightRatio returns 1.0 in either orientation.
	 */
	private static final float PORTRAIT_RATIO = 1.0f;
	private static final float LANDSCAPE_RATIO = 1.0f;
	private static final int DEFAULT_WIDTH_DP = 45;
	private static final int DEFAULT_HEIGHT_DP = 45;

	private APIInvoker	adBanner = null;

	private String zoneId;
	private String alignment;
	private String textColor;
	private String backgroundColor;
	private String borderColor;
	
	/**
	 * コンストラクタ。
	 */
	public BannerCellLayout() {
		
	}
	
	/**
	 * コンストラクタ。レイアウトに記載する場合に使用される。
	 * @param context Android の Context
	 * @param attrs 属性
	 */
	public BannerCellLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Values are read by index 0 to 4, so the indices must follow the order of the entries in
		// StyleableIds.BeadOptions; a value that is not set reads as null.
		TypedArray a =
				context.obtainStyledAttributes(attrs, StyleableIds.BeadOptions, 0, 0);
		try {
			zoneId = a.getString(0);
			alignment = a.getString(1);
			textColor = a.getString(2);
			backgroundColor = a.getString(3);
			borderColor = a.getString(4);
		} finally {
			// Recycled in finally so the pooled array goes back even if a read throws; it must not
			// be used after this.
			a.recycle();
		}
	}

	public BannerCellLayout(final Context context) {
		// Used when the view is created in code rather than inflated from XML.
		this(context, null);
	}

	@Override
	View createCardView(final Context context,
			final Bitmap bmp,
			final String cacheKey,
			final String title,
			final String text,
			final boolean isApp,
			final String buttonText) {
		return null;
	}

	@Override
	View createCardViewWithId(final Context context,
			final Bitmap bmp,
			final String cacheKey,
			final String title,
			final String text,
			final boolean isApp,
			final String buttonText,
			final int id) {

		RelativeLayout l = createCenteredLayout(context);
		Resources r = context.getResources();
		// The bitmap's pixel size is treated as dp: a bitmap 45 pixels wide on a screen with
		// density 2.0 gives a cell 90 pixels wide.
		float width = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				bmp.getWidth(),
				r.getDisplayMetrics());
		float height = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				bmp.getHeight(),
				r.getDisplayMetrics());

		addSizedCell(l,
				context,
				bmp,
				cacheKey,
				title,
				text,
				new RectF(0,0,width, height),
				id);
		l.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
		return l;
	}

	@Override
	protected Drawable getButtonBackground(Context context) {
		return getButtonStyles().getPressedDrawable(context);
	}

	/* (非 Javadoc)
	 * @see jp.b.a.layout.CardLayoutBase#getMaxHeightRatio(android.content.Context)
	 */
	@Override
	protected float getMaxHeightRatio(Context context) {
		float ratio;
		int orientation = context.getResources().getConfiguration().orientation;
		// Any orientation other than landscape, including undefined, takes the portrait ratio.
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			ratio = LANDSCAPE_RATIO;
		} else {
			ratio = PORTRAIT_RATIO;
		}
		return ratio;
	}
}
