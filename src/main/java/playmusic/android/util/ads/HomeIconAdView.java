package playmusic.android.util.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.velvanor.android.homeiconad.sgapi.SGHomeIconAdView;

/**
 * The home-icon ad of the player screen (layout element home_icon_ad).
 */
public class HomeIconAdView extends SGHomeIconAdView {

  public HomeIconAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
