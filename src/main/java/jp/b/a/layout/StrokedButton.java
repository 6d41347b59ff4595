/*
 * Draws a square close button by hand: a black backdrop, a white border, a red fill that darkens
 * while pressed, and a white rounded cross. All sizes derive from the view's width through
 * getStrokeWidth, so the layers stay aligned at any width; height only moves the vertical centre
 * and the bottom edges of the border and fill.
 */
package jp.b.a.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Button;

class StrokedButton extends Button {
	private static final int NORMAL_COLOR = Color.RED;
	private static final int PRESSED_COLOR = Color.argb(0xff, 0xc8, 0x00, 0x00);

	public StrokedButton(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Layers are painted in this order so each one covers the previous; Button's own drawing
		// is not called, so no text or default background shows.
		canvas.drawColor(Color.BLACK);
		drawBorder(canvas);
		drawFill(canvas);
		drawCross(canvas);
	}

	private int getStrokeWidth() {
		// Five percent of the width, truncated, then raised to the next even number so half the
		// stroke is a whole pixel: width 100 gives 5, returned as 6; width 90 gives 4.
		int width = (int) (getWidth() * 0.05f);
		if ((width & 0x00000001) != 0)
			return width + 1;
		else {
			return width;
		}
	}

	private int getInset() {
		return getStrokeWidth();
	}

	private void drawBorder(Canvas canvas) {
		int inset = getInset();
		Rect r = new Rect(inset, inset, getWidth() - inset, getHeight() - inset);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(getStrokeWidth());
		canvas.drawRect(r, p);

	}

	private int getInnerWidth() {
		return getWidth() - (getStrokeWidth() * 2);
	}

	private int getFillColor() {
		return isPressed() ? PRESSED_COLOR : NORMAL_COLOR;
	}

	private Paint createFillPaint() {
		Paint p = new Paint();
		p.setColor(getFillColor());
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(1.0f);
		return p;
	}

	private void drawFill(Canvas canvas) {
		int halfWidth = getStrokeWidth();
		int doubleHalf = halfWidth * 2;
		int half = halfWidth / 2;
		Rect r = new Rect();
		// With stroke s the fill edge sits at 2s minus s/2; for s = 6 that is 9, the inner edge of
		// the border, which is centred on inset 6 and spans 3 to 9.
		r.left = doubleHalf - half;
		r.top = doubleHalf - half;
		r.right = getWidth() - doubleHalf + half;
		r.bottom = getHeight() - doubleHalf + half;
		canvas.drawRect(r, createFillPaint());
	}

	private int getLineWidth() {
		return (int) (getInnerWidth() * 0.125f);
	}

	private Paint createLinePaint() {
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(getLineWidth());
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setStrokeJoin(Paint.Join.ROUND);
		return p;
	}

	private void drawCross(Canvas canvas) {
		int innerWidth = getInnerWidth();

		// Despite their names, topLeft and topRight are x values and bottomLeft and bottomRight
		// are y values; the cross fills a square of side innerWidth centred in the view, trimmed
		// by 22.5 percent at each end, so width 100 gives x from 25.8 to 74.2.
		float leftLine = innerWidth * 0.225f;
		float topLeft = getWidth() / 2 - (innerWidth / 2) + leftLine;
		float rightLine = innerWidth * 0.225f;
		float bottomLeft = getHeight() / 2 - (innerWidth / 2) + rightLine;
		float topRight = getWidth() / 2 + (innerWidth / 2) - leftLine;
		float bottomRight = getHeight() / 2 + (innerWidth / 2) - rightLine;

		Paint crossPaint = createLinePaint();
		//-------- ×の描画
		canvas.drawLine(topLeft, bottomLeft, topRight, bottomRight, crossPaint);
		canvas.drawLine(topLeft, bottomRight, topRight, bottomLeft, crossPaint);
	}
}
