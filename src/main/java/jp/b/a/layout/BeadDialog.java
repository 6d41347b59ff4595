/*
 * Shows an ad card in a title-less dialog. Each show method asks a CardLayoutBase layout for the
 * card view and installs it as the content. It then finds buttons, the logo image and the web view
 * by fixed numeric ids and wires them to the BeadListener given to the constructor. Finish and
 * cancel presses dismiss the dialog, call the listener and send notification intents before and
 * after the dismissal. The logo with id 8 is animated in a chain: a short delayed slide out after
 * binding, a slide back on touch, then a delayed slide out again.
 */
package jp.b.a.layout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import jp.norrilio.ad.AdData;
import jp.daltarix.DensityUtils;

public class BeadDialog extends Dialog {
	/**
	 * Link URL value that marks an ad as an app ad; isAppType compares it exactly and
	 * case-sensitively.
	 */
	private static final String TAG_APP = "APP";
	BeadListener listener = null;
	private final String pageUrl = null;

	public BeadDialog(Context context, BeadListener listener) {
		super(context);
		this.listener = listener;
		// This has to come before setContentView, which the show methods call later.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Each of these strings is sent as the extra of a notification intent, and receivers tell the
	 * events apart by comparing against them.
	 */
	String willDismissNotification = "BeadWillDismissNotification";
	String didDismissNotification = "BeadDidDismissNotification";
	String backKeyNotification = "BeadBackKeyClickedNotification";
	String cancelButtonNotification = "BeadCancelButtonClickedNotification";
	String finishButtonNotification = "BeadFinishButtonClickedNotification";
	String downloadButtonNotification = "BeadDownloadButtonClickedNotification";

	//ダイアログ終了前と終了後にbroadcastする
  	final void broadcastMessage(Context context,String message) {
    	Log.d("Bead sender", "Broadcasting message");
    	Intent intent = new Intent();
    	intent.setAction("jp.beyond.MESSAGE_RECEIVED_ACTION");
    	intent.putExtra("jp.beyond.MESSAGE_EXTRA", message);
    	android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
   }

	/**
	 * Only logs when adData is null. Otherwise, if either the CTA or the alt text is non-empty,
	 * the alt text becomes the label; if both are empty, a localized label is chosen by ad type.
	 * For example, a link URL of exactly "APP" with both fields empty gives ClickAppButton, which
	 * is "Download" outside the Japan locale.
	 */
	public void showIcon(final Context context,
			final AdData adData, Bitmap bitmap,
			String cacheKey, CardLayoutBase layout) {

		if (adData == null) {
			Log.e("Bead", "ICON NO DATA");
		} else {
			boolean isApp = true;
			String text = "";
			if (adData != null) {
				isApp = this.isAppType(adData.getLinkUrl());
				String cta = adData.getCtaText();
				String alt = adData.getAltText();
				if ((cta != null && !cta.equals(""))
						|| (alt != null && !alt.equals(""))) {
					text = alt;
				} else {
					if (isApp) {
						text = LocalText.getText(TextKey.ClickAppButton);
					} else {
						text = LocalText.getText(TextKey.ClickWebButton);
					}
				}
			}

			// The content view must be set before the bind calls, because each of them looks its
			// view up by id in this content and quietly skips ids the layout did not create.
			setContentView(layout.createCardView(context, bitmap, cacheKey,
					adData.getImpressionUrl(), adData.getIconUrl(),
					isApp, text));
			this.bindFinishButton(context);
			if (adData != null) {
				// The ad id, not the link URL, is what onOpenUrl later receives.
				this.bindOpenButton(context, adData.getId());
			}
			this.bindCancelButton(context);
			this.bindTextTouch();
			this.bindLogoTouch();
			this.setCancelListener(context);
		}
	}

	/**
	 * Follows the same steps as showIcon and differs only in the line logged when adData is null.
	 */
	public void showIconAlt(final Context context,
			final AdData adData, Bitmap bitmap,
			String cacheKey, CardLayoutBase layout) {

		if (adData == null) {
			Log.e("Bead", "ICON 2 NO DATA");
		} else {
			boolean isApp = true;
			String text = "";
			if (adData != null) {
				isApp = this.isAppType(adData.getLinkUrl());
				String cta = adData.getCtaText();
				String alt = adData.getAltText();
				if ((cta != null && !cta.equals(""))
						|| (alt != null && !alt.equals(""))) {
					text = alt;
				} else {
					if (isApp) {
						text = LocalText.getText(TextKey.ClickAppButton);
					} else {
						text = LocalText.getText(TextKey.ClickWebButton);
					}
				}
			}
			setContentView(layout.createCardView(context, bitmap, cacheKey,
					adData.getImpressionUrl(), adData.getIconUrl(),
					isApp, text));
			this.bindFinishButton(context);
			if (adData != null) {
				this.bindOpenButton(context, adData.getId());
			}
			this.bindCancelButton(context);
			this.bindTextTouch();
			this.bindLogoTouch();
			this.setCancelListener(context);
		}
	}

	/**
	 * Always passes isApp as true and an empty label. It wires only the open button, with no
	 * broadcast, plus the logo animation, so no finish, cancel or back-key handling is set up.
	 */
	public void showBanner(final Context context, final AdData adData,
			Bitmap bitmap, String cacheKey, CardLayoutBase layout) {

		if (adData == null) {
			Log.e("Bead", "BANNER NO DATA");
		} else {
			boolean isApp = true;

			setContentView(layout.createCardView(context, bitmap, cacheKey,
					adData.getImpressionUrl(), adData.getIconUrl(),
					isApp, ""));
			if (adData != null) {
				bindOpenUrlButton(adData.getId());
			}

			this.bindLogoTouch();
		}
	}

	/**
	 * Unlike the other show methods, this one accepts a null adData and falls back to isApp true,
	 * an empty label and no open button. It passes empty impression and icon URLs to the layout
	 * and makes taps on the web view shake the open button.
	 */
	public void showFullPage(Context context, AdData adData,
			Bitmap bitmap, String cacheKey, CardLayoutBase layout) {

		boolean isApp = true;
		String text = "";
		if (adData != null) {
			isApp = this.isAppType(adData.getLinkUrl());
			String cta = adData.getCtaText();
			String alt = adData.getAltText();
			if ((cta != null && !cta.equals(""))
					|| (alt != null && !alt.equals(""))) {
				text = alt;
			} else {
				if (isApp) {
					text = LocalText.getText(TextKey.ClickAppButton);
				} else {
					text = LocalText.getText(TextKey.ClickWebButton);
				}
			}
		}
		setContentView(layout.createCardView(context, bitmap, cacheKey, "",
				"", isApp, text));
		this.enableWebTouch();
		this.bindFinishButton(context);
		if (adData != null) {
			bindOpenButton(context, adData.getId());
		}
		this.bindCancelButton(context);
		this.setCancelListener(context);
	}

	private boolean isAppType(final String url) {
		// A null URL yields false, so an ad without a link is treated as a web ad.
		return TAG_APP.equals(url);
	}

	private void setCancelListener(final Context context) {
		// Runs when the dialog is cancelled, for example by the back key; the back-key broadcast
		// goes out only when a listener is set.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				if (listener != null) {
					listener.onCancel();
					broadcastMessage(context, backKeyNotification);
				}
			}

		});
	}

	/**
	 * The order matters: the will-dismiss broadcast goes out before dismiss and the did-dismiss
	 * broadcast after it. The listener is called only once the dialog is already dismissed.
	 */
	private void bindFinishButton(final Context context) {
		Button button = (Button) findViewById(3);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					broadcastMessage(context, willDismissNotification);
					dismiss();
					broadcastMessage(context, didDismissNotification);
					if (listener != null) {
						listener.onFinishClick(v);
						broadcastMessage(context, finishButtonNotification);
					}
				}
			});
		}
	}

	/**
	 * Opening does not dismiss the dialog. It only passes the value to the listener and then
	 * broadcasts the download notification, and both steps are skipped when there is no listener.
	 */
	private void bindOpenButton(final Context context,final String url) {
		Button button = (Button) findViewById(1);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onOpenUrl(url);
						broadcastMessage(context, downloadButtonNotification);
					}
				}
			});
		}
	}

	/**
	 * Runs the same dismissal sequence as bindFinishButton for the view with id 2, ending in
	 * onCancelClick.
	 */
	private void bindCancelButton(final Context context) {
		Button button = (Button) findViewById(2);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					broadcastMessage(context, willDismissNotification);
					dismiss();
					broadcastMessage(context, didDismissNotification);
					if (listener != null) {
						listener.onCancelClick(v);
						broadcastMessage(context, cancelButtonNotification);
					}
				}
			});
		}
	}

	/**
	 * Works like bindOpenButton but sends no broadcast; showBanner uses it.
	 */
	private void bindOpenUrlButton(final String url) {
		Button button = (Button) findViewById(1);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onOpenUrl(url);
					}
				}
			});
		}
	}

	/**
	 * Dismisses the dialog and calls the listener without any broadcasts.
	 */
	private void bindFinishButtonOnly() {
		Button button = (Button) findViewById(3);
		if (button != null) {

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (listener != null) {
						listener.onFinishClick(v);
					}
				}
			});
		}
	}

	private void bindCancelButtonOnly() {
		Button button = (Button) findViewById(2);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (listener != null) {
						listener.onCancelClick(v);
					}
				}
			});
		}
	}

	private void loadContentPage() {
		final WebView view = (WebView) findViewById(5);
		view.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView web, String url) {
				super.onPageFinished(web, url);
				int width = DensityUtils.pxToDp(getContext(), view.getWidth());
				int height = DensityUtils.pxToDp(getContext(), view.getHeight());

				final String width_param = "javascript:document.getElementsByTagName('img')[0].width="
						+ width;
				view.loadUrl(width_param);
				final String height_param = "javascript:document.getElementsByTagName('img')[0].height="
						+ height;
				view.loadUrl(height_param);
			}
		});
		view.loadUrl("file://"
				+ getContext().getFileStreamPath(pageUrl).getAbsolutePath());
	}

	/**
	 * Returning false leaves each touch to the web view itself; only lifting the finger triggers
	 * the shake.
	 */
	private void enableWebTouch() {
		WebView view = (WebView) findViewById(5);
		if (view != null) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
						playShakeAnimation();
					}
					return false;
				}
			});
		}
	}

	/**
	 * When the logo exists, hideLogoNow first pushes it aside, and each finger lift on it
	 * slides it back and later hides it again.
	 */
	private void bindLogoTouch() {
		ImageView imageView = (ImageView) findViewById(8);
		if (imageView != null) {
			this.hideLogoNow();

			imageView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
						playSlideAnimation();
						Log.i("Clicked", "logo Clicked");
					}
					return false;
				}
			});
		}
	}

	private void bindTextTouch() {
		TextView view = (TextView) findViewById(10);
		if (view != null) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					event.getAction();
					return false;
				}
			});
		}
	}

	/**
	 * Rocks the view with id 1 between -2 and 2 degrees around its bottom centre, given in pixels
	 * relative to the view. Each pass lasts 10 ms, and with REVERSE and 15 repeats it runs 16
	 * passes, about 160 ms in all.
	 */
	final void playShakeAnimation() {
		Button button = (Button) findViewById(1);
		if (button != null) {

			RotateAnimation animation = new RotateAnimation(-2f, 2f,
					button.getWidth() / 2, button.getHeight());
			animation.setDuration(10);
			animation.setRepeatMode(Animation.REVERSE);
			animation.setRepeatCount(15);
			button.startAnimation(animation);

		}
	}

	/**
	 * Slides the logo over one second from 80% of its width to the right back to its own place;
	 * for a 100 px logo that is from x 80 to 0. setFillAfter keeps the end position, and the end
	 * callback queues the slide back out.
	 */
	final void playSlideAnimation() {
		ImageView view = (ImageView) findViewById(8);
		if (view != null) {
			TranslateAnimation animation = new TranslateAnimation(
					(float) (view.getWidth() - view.getWidth() * 0.2), 0f, 0f,
					0f);
			animation.setDuration(1000);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					scheduleLogoHide();

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			view.startAnimation(animation);
		}
	}

	/**
	 * After 1500 ms, moves the logo from its place to 80% of its width to the right in 300 ms and
	 * holds it there. The Handler binds to the calling thread's looper, which the animation
	 * callback's thread provides.
	 */
	final void scheduleLogoHide() {
		android.os.Handler mHandler = new android.os.Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ImageView view = (ImageView) findViewById(8);
				if (view != null) {
					TranslateAnimation animation = new TranslateAnimation(0f,
							(float) (view.getWidth() - view.getWidth() * 0.2),
							0f, 0f);
					animation.setDuration(300);
					animation.setFillAfter(true);
					view.startAnimation(animation);

				}
			}

		}, 1500);
	}

	/**
	 * After 10 ms, shifts the logo to 80% of its width to the right in 10 ms and holds it there;
	 * this is the resting position the touch slide starts from. The width is read when the delay
	 * ends, so a width still at 0 gives no shift.
	 */
	private void hideLogoNow() {
		android.os.Handler mHandler = new android.os.Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ImageView view = (ImageView) findViewById(8);
				if (view != null) {
					TranslateAnimation animation = new TranslateAnimation(0f,
							(float) (view.getWidth() - view.getWidth() * 0.2),
							0f, 0f);
					animation.setDuration(10);
					animation.setFillAfter(true);
					view.startAnimation(animation);

				}
			}
		}, 10);
	}
}
