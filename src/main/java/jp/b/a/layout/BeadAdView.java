/*
 * Defines a custom View that reads a zone id and four ad text attributes from its XML attributes,
 * then runs a per-zone load counter through CounterStore, and draws a fixed blue square at its
 * centre. Construction runs the counter round trip twice, once in countLoad and once inline, and
 * both times leaves the stored value for zoneId at zero. The attached flag, the container builder
 * and the user agent lookup are private or protected helpers that only touch their own field or
 * the Downloader class.
 */
package jp.b.a.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.zalroren.StyleableIds;
import jp.norrilio.ad.APIInvoker;
import jp.norrilio.ad.AdController;
import jp.norrilio.ad.AdOrientation;
import jp.norrilio.ad.CounterStore;
import jp.daltarix.Downloader;

/**
 * 広告表示View。
 */
public class BeadAdView extends View {
	protected static final int DEFAULT_BACKGROUND_COLOR = Color.BLACK;
	protected static final int DEFAULT_TEXT_COLOR = Color.WHITE;
	protected static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	static final int DEFAULT_LOAD_COUNT = 1;
	private static final float DEFAULT_SCALE_X = (float) 0.80;
	private static final float DEFAULT_SCALE_Y = (float) 0.80;
	private static final int DEFAULT_SIZE_X = 45;
	private static final int DEFAULT_SIZE_Y = 45;

	private APIInvoker adBanner;

	private boolean isAttached = false;
	private AdController adController = null;
	private AdOrientation orientation = AdOrientation.Auto;
	private int loadCount = 0;			//!< ロードされた回数。
	private int refreshInterval = 1;

	private String zoneId;			//!< ゾーンID
	private String textValue;
	private String linkValue;
	private String srcValue;
	private String altValue;

	public BeadAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by position within the StyleableIds.BeadOptions set, so indices 0 to
		// 4 must follow that array's order; a missing attribute yields null.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.BeadOptions, 0, 0);
		try {
			zoneId = a.getString(0);
			textValue = a.getString(1);
			linkValue = a.getString(2);
			srcValue = a.getString(3);
			altValue = a.getString(4);
		} finally {
			// Recycling in finally returns the TypedArray even when a read throws.
			a.recycle();
		}

		initialize();
		countLoad(context);

		// Repeats the same load, increment and save round trip as countLoad, so the stored value
		// for zoneId holds the previous count plus one until it is reset to zero below.
		loadCount = CounterStore.loadInt(context.getApplicationContext(), zoneId);
		loadCount += 1;
		CounterStore.saveInt(context.getApplicationContext(), zoneId, loadCount);

		if (refreshInterval <= 0) {
			refreshInterval = DEFAULT_LOAD_COUNT;
		}

		loadCount = 0;
		CounterStore.saveInt(context.getApplicationContext(), zoneId, loadCount);
	}

	public BeadAdView(Context context) {
		this(context, null);
	}

	@Override
	public void onDraw(Canvas c) {

		// Centres an 80 by 80 pixel blue square whose size ignores the view's size: for a 200 by
		// 100 view, x2 = 100 and y2 = 50, giving the rectangle 60,10 to 140,90.
		int x2 = getWidth() / 2;
		int y2 = getHeight() / 2;
		int width  = 40;
		int height = 40;

		Rect r = new Rect(x2 - width, y2 - height, x2 + width, y2 + height);

		Paint p = new Paint();
		p.setColor(Color.BLUE);

		c.drawRect(r, p);
	}

	void initialize() {
	}

	/**
	 * コンテンツ読み込み回数を設定する<br />
	 * 内部のカウンタを１つ増やした後、0に戻す。
	 * @param context App の Context
	 */
	void countLoad(final Context context) {
		loadCount = CounterStore.loadInt(context.getApplicationContext(), zoneId);
		loadCount += 1;
		CounterStore.saveInt(context.getApplicationContext(), zoneId, loadCount);

		// A zero or negative refreshInterval falls back to DEFAULT_LOAD_COUNT, keeping it at least
		// 1.
		if (refreshInterval <= 0) {
			refreshInterval = DEFAULT_LOAD_COUNT;
		}

		loadCount = 0;
		CounterStore.saveInt(context.getApplicationContext(), zoneId, loadCount);
	}

	protected LinearLayout createContainer(final Context context) {
		LinearLayout l = new LinearLayout(context);
		// Wraps its content in both directions and stacks children vertically on a dark grey
		// background.
		l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		l.setOrientation(LinearLayout.VERTICAL);
		l.setBackgroundColor(Color.DKGRAY);
		return l;
	}

	/**
	 * 接続済みの印を付ける。
	 * 処理は１回だけ行う。
	 * @param context コンテキスト。
	 */
	private void markAttached(final Context context) {
		if (!isAttached) {
			isAttached = true;
		}
	}

	/**
	 * ユーザーエージェント文字列を取得する
	 * @param context コンテキスト。
	 * @return ユーザーエージェント文字列
	 */
	private String getUserAgent(final Context context) {
		// A WebView is created only to read the platform's default user agent, which is handed to
		// Downloader before being returned.
		String userAgentString = (new WebView(context)).getSettings().getUserAgentString();
		Downloader.setUserAgent(userAgentString);

		return userAgentString;
	}
}
