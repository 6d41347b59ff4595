/*
 * Places an ad banner over the activity's content and animates a logo that slides in from the
 * side. showBanner builds the card through the given CardLayoutBase, removes any earlier container
 * with the same id, pins the new one to the top or bottom, attaches touch listeners, and slides
 * the logo in after 500 ms. The logoAnimating flag is shared by the animation callbacks and the
 * logo's touch listener, and it decides whether a logo tap replays the slide or goes to the
 * listener.
 */
package jp.b.a.layout;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.norrilio.ad.AdData;

/**
 * The banner is attached to the activity through addContentView, not to this RelativeLayout; this
 * object holds the state and listeners.
 */
public class BannerView extends RelativeLayout {

    protected static final int BASE_DP = 15;
    private static final String TAG = "APP";


    /**
     * May be null; both callback sites check it before calling.
     */
    BannerListener	listener	= null;

    private View bannerView = null;	// バナー本体

    private final String label = null;


    /**
     * Set by showBanner; the listener and animation methods look views up through it, so they
     * depend on showBanner having run first.
     */
    Activity activity = null;

    private Bitmap logoBitmap = null;
    private Bitmap closeBitmap = null;
    private AdData pendingAdData = null;
    private AdData adData = null;
    private boolean visible = true;
    private float maxWidthPx = 0;		// バナー横幅の最大値
    private float heightPx = 0;
    private static View spareView = null;
    /**
     * True from the start of a slide-in until the following hide animation ends.
     */
    boolean logoAnimating = false;

    public BannerView(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Returns the builder's card view, or null when adData is null. generatedIdIn becomes the
     * container's id and the base for child ids. The method must run on a thread with a Looper,
     * because it creates a Handler.
     */
    public View showBanner(Activity activity_, AdData adData, Bitmap icon, String cacheKey, CardLayoutBase BannerBuilder, String avIsFooter, String custIsFooter, int generatedIdIn) {
        View retView = null;

        this.activity = activity_;

        // With no ad data, nothing is added to the screen and no listeners or animations are set.
        if (adData == null) {
            Log.e("Promo", "BANNER NO DATA");
            retView = null;
        } else {
            Resources r = activity_.getResources();
            float basePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BASE_DP, r.getDisplayMetrics());
            // 縦長ではなんでこの数値なのか不明だが、バナー本体のサイズを算出
            float widthPx = 158;
            float heightPx = 720;
            // At density 2.0, basePx is 30 and rate is 30 / 158 ≈ 0.19. The next two steps then
            // give 158 × 2 × 0.19 = 60 px for heightPx and 720 × 2 × 0.19 ≈ 273 px for maxWidthPx.
            float rate = basePx / widthPx;	// 基準pxの比率を算出=複数DP利用時に基準pxより大きい場合、小さい場合の
            // バナーを拡大縮小して表示する為のレート
            this.heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthPx, r.getDisplayMetrics()) * rate;
            maxWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightPx, r.getDisplayMetrics()) * rate;


            // The ad's icon URL and link URL fill the title and text slots, and the button is
            // requested with an empty title.
            bannerView = BannerBuilder.createCardViewWithId(activity_, icon, cacheKey, adData.getIconUrl(), adData.getLinkUrl(), true, "", generatedIdIn);

            // 表示位置の設定（アトリビュートに従う）
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams p2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The ad's own position takes precedence and is matched case-sensitively. A non-null
            // value other than HEADER or FOOTER adds no vertical rule. When the position is null,
            // avIsFooter must be non-null, or equals throws NullPointerException.
            if (adData.getPosition() != null) {
                if (adData.getPosition().equals("HEADER")) {
                    params.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                }
                if (adData.getPosition().equals("FOOTER")) {
                    params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
            } else {
                if (avIsFooter.equals("0")) {
                    params.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                }
                if (avIsFooter.equals("1")) {
                    params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
            }

            // もし以前表示したものがある場合は、それをとりだして削除する
            RelativeLayout topView = new RelativeLayout(activity_);
            topView.setId(generatedIdIn);
            Log.e("Promo", "BANNER SET ID " + generatedIdIn);
            topView.setLayoutParams(params);
            // This lookup runs before topView is attached, so it can only find a container left by
            // an earlier call with the same id. Removing it keeps a single banner per id.
            View oldView = activity_.findViewById(generatedIdIn);

            if (null != oldView) {
                ViewGroup parent = (ViewGroup) oldView.getParent();
                parent.removeView(oldView);
                Log.e("Promo", "BANNER REMOVED " + generatedIdIn);
            }
            topView.addView(bannerView);
            // addContentView places topView over the views already in the activity.
            activity_.addContentView(topView, params);

            // Adding bannerView to topView without explicit params gives it RelativeLayout params,
            // which is why this cast holds. The card is then centred inside topView.
            LayoutParams p4 = (LayoutParams) bannerView.getLayoutParams();
            p4.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            // addContentView puts topView in a FrameLayout, which converts the params it is given
            // into FrameLayout params. That is why this cast holds, and why gravity, not the rules
            // set earlier, decides top or bottom placement.
            android.widget.FrameLayout.LayoutParams p3 = (android.widget.FrameLayout.LayoutParams) topView.getLayoutParams();
            if (adData.getPosition() != null) {
                if (adData.getPosition().equals("HEADER")) {
                    p3.gravity = Gravity.TOP;
                }
                if (adData.getPosition().equals("FOOTER")) {
                    p3.gravity = Gravity.BOTTOM;
                }
            } else {
                if (avIsFooter.equals("0")) {
                    p3.gravity = Gravity.TOP;
                }
                if (avIsFooter.equals("1")) {
                    p3.gravity = Gravity.BOTTOM;
                }
            }
            // The params are set again after the edits so that the new gravity and centring take
            // effect in the next layout.
            topView.setLayoutParams(p3);
            bannerView.setLayoutParams(p4);
            retView = bannerView;


            // The listeners are attached only now because both look up their views through
            // activity.findViewById, which needs the card to be in the activity's hierarchy.
            if (adData != null) {// リスナーの設定
                setWebViewClickListener(adData.getId(), generatedIdIn);
                setLogoClickListener(generatedIdIn);
            }

            // ロゴのアニメーションを設定する
            Handler handler = new Handler();
            // Runs 500 ms later, after hideLogoNow's 10 ms hide, so the first visible motion is
            // the logo sliding in.
            handler.postDelayed(new Runnable() {
                public void run() {
                    slideLogoIn(generatedIdIn);
                }
            }, 500);

        }
        return retView;
    }

    /**
     * The value passed as url is adData.getId(), as supplied by showBanner.
     */
    private void setWebViewClickListener(final String url, int baseId) {
        // WebViewのID = baseId + 6
        WebView wv = (WebView) activity.findViewById(baseId + 6);
        if (wv != null) {
            wv.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Log.i("PROMO", "Clicked WebView");
                        if (listener != null) {
                            listener.onWebClick(url);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the web view still handles
                    // the gesture itself.
                    return false;
                }
            });
        }
    }

    private void setLogoClickListener(final int baseId) {
        // ロゴ画像のID = baseId + 9
        int id_LogoImageView = baseId + 9;

        // If the logo is not found, it is neither hidden nor given a tap listener.
        ImageView button = (ImageView) activity.findViewById(id_LogoImageView);
        Log.i("PROMO", "logo Clicked");
        if (button != null) {
            // 最初からロゴは見えないようにする
            hideLogoNow(baseId);
            button.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap while the logo is idle replays the slide-in. A tap during the
                        // slide, pause or hide goes to openLink instead.
                        if (logoAnimating == false) {
                            slideLogoIn(baseId);
                            Log.i("Clicked", "logo Clicked");
                        } else if (listener != null) {
                            listener.openLink("http://promo-network.example");
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void setTextTouchListener() {
        TextView txt = (TextView) findViewById(10);
        if (txt != null) {
            txt.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                    }

                    return false;
                }
            });
        }
    }

    private void shakeButton() {
        Button btnClose = (Button) activity.findViewById(1);
        if (btnClose != null) {
            RotateAnimation animation = new RotateAnimation(-2, 2, btnClose.getWidth() / 2, btnClose.getHeight());
            animation.setDuration(10);
            animation.setRepeatMode(TranslateAnimation.REVERSE);
            animation.setRepeatCount(15);
            btnClose.startAnimation(animation);
        }
    }

    /**
     * Slides the logo from 80% of its width to the right back to its laid-out position over 1000
     * ms, and fillAfter keeps it there. When it ends, the hide is scheduled.
     */
    final void slideLogoIn(final int baseId) {
        int id_LogoImageView = baseId + 9;

        ImageView btnLogo = (ImageView) activity.findViewById(id_LogoImageView);
        logoAnimating = true;

        if (btnLogo != null) {
            // Example: a 100 px wide logo starts at 100 − 20 = 80 px. getWidth() is 0 before
            // layout, and then there is no offset at all.
            float fromX = (float) (btnLogo.getWidth() - 0.2 * btnLogo.getWidth());
            float fromY = 0;
            float toX = 0;
            float toY = 0;
            TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {;
                    scheduleLogoHide(baseId);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });

            btnLogo.startAnimation(animation);
        }
    }

    /**
     * After a 1500 ms pause, slides the logo back to the 80% offset over 300 ms and clears
     * logoAnimating when that ends. A full cycle is about 1000 + 1500 + 300 = 2800 ms.
     */
    final void scheduleLogoHide(final int baseId) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                int id_LogoImageView = baseId + 9;

                ImageView btnLogo = (ImageView) activity.findViewById(id_LogoImageView);
                if (btnLogo != null) {
                    float fromX = 0;
                    float fromY = 0;
                    float toX = (float) (btnLogo.getWidth() - 0.2 * btnLogo.getWidth());
                    float toY = 0;
                    TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            logoAnimating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });

                    btnLogo.startAnimation(animation);
                }
            }
        }, 1500);
    }

    /**
     * Applies the same 80% offset after a 10 ms delay with a 10 ms animation, so the logo starts
     * pushed aside. It leaves logoAnimating unchanged.
     */
    private void hideLogoNow(final int baseId) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                int id_LogoImageView = baseId + 9;
                ImageView btnLogo = (ImageView) activity.findViewById(id_LogoImageView);
                if (btnLogo != null) {
                    float fromX = 0;
                    float fromY = 0;
                    float toX = (float) (btnLogo.getWidth() - 0.2 * btnLogo.getWidth());
                    float toY = 0;

                    TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
                    animation.setDuration(10);
                    animation.setFillAfter(true);
                    btnLogo.startAnimation(animation);
                }
            }
        }, 10);
    }

}
