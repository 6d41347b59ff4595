/*
 * Builds the black card for the tall template: a frame with horizontal padding margins, followed
 * by a row that addLabeledRowScaled fills. That row gets the image, title and text inside a
 * rectangle from fitRectFlipped with 200 and 400. The isApp and buttonText arguments go unused, so this
 * method adds no action button.
 */
package jp.b.a.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TallLayout extends CardLayoutBase
{
  protected static final int BACKGROUND_COLOR = 0xFF000000;
  protected static final int TEXT_COLOR = 0xFFFFFFFF;
  protected static final int FRAME_COLOR = 0xFF000000;

  private static final int EDGE_DP = 10;
  private static final int HEIGHT_DP = 50;
  private static final float PORTRAIT_SCALE = 0.9f;
  private static final float LANDSCAPE_SCALE = 1.5f;

  private static final int BUTTON_DP = 45;
  private static final int SMALL_BUTTON_DP = 45;

  @Override
  protected float getMaxHeightRatio(Context context)
  {
  	// Orientation 2 is landscape, which gives 1.5; portrait or any other value gives 0.9.
  	return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation ? TallLayout.LANDSCAPE_SCALE
				: TallLayout.PORTRAIT_SCALE;
  }

  @Override
  View createCardView(Context context, Bitmap image, String cacheKey, String title, String text, boolean isApp, String buttonText)
  {
  	LinearLayout layout = createColumnLayout(context);
  	Rect targetRect = fitRectFlipped(context, 200, 400);

  	FrameLayout imageLayout = new FrameLayout(context);

  	LinearLayout.LayoutParams lp =
  		new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  	int padding = this.getPadding(context);
  	lp.setMargins(padding, 0, padding, 0);
  	layout.addView(imageLayout, lp);
  	addLabeledRowScaled(layout, context, image, cacheKey, title, text, targetRect);

  	layout.setBackgroundColor(BACKGROUND_COLOR);

  	return layout;
  }

  @Override
  View createCardViewWithId(Context context, Bitmap image, String cacheKey, String title, String text, boolean isApp, String buttonText, int id)
  {

  	return null;
  }

  @Override
  protected Drawable getButtonBackground(Context context)
  {
  	return this.getButtonStyles().getButtonDrawable(context);
  }
}
