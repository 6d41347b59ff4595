/*
 * Turns an ad server's JSON reply into an AdData, returning null on empty input, a missing href,
 * or any JSON or decoding error. A top-level "ads" array marks the icon format, read from the
 * array's last element; otherwise the reply itself holds the fields, with overlay, rotation and
 * position read only when "position" is present. The icon path always sets category, extra data,
 * landing URL and reserved fields to "0", "6", "1" and ""; the other path does so only when no
 * "alt" key exists.
 */
package jp.norrilio.ad;

import android.util.Log;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONに従って広告データをパースする<br />
 * <p>
 * プライベートコンストラクターがあるので newしないで使用する
 */
final class AdParser {
    private static final String HREF_KEY = "href";
	private static final String SRC_KEY = "src";
	private static final String AID_KEY = "aid";
	private static final String ACTION_TYPE_KEY = "action_type";
	private static final String ALT_KEY = "alt";

	private static final String ADS_KEY = "ads";
	private static final String TITLE_KEY = "title";
	private static final String TYPE_KEY = "type";
	private static final String TEXT_KEY = "text";
	private static final String AD_HREF_KEY = "href";
	private static final String AD_SRC_KEY = "src";
	private static final String ROTATION_KEY = "rotation";
	private static final String WIDTH_KEY = "width";
	private static final String HEIGHT_KEY = "height";
	private static final String IS_OVERLAY_KEY = "is_overlay";
	private static final String POSITION_KEY = "position";
    private static final String IMPID_KEY = "impid";

    private AdParser(){}

    /**
     * JSONを分析し、広告データを構築する<br />
     * 解析エラー時はnullが返却されるので常にnullチェックすること<br/>
     * @param allhtml allhtml込みのJSON
     * @return 広告データ
     */
    public static AdData parseAd(final String allhtml) {
    	if ( allhtml == null || "".equals(allhtml) ) {
    		return null;
    	}

    	AdData data = null;
    	try {
    		// Parsing the whole string first sends malformed JSON straight to the catch block,
    		// which yields null.
    		JSONObject allobj = new JSONObject(allhtml);

    		data = new AdData();
    		if ( allobj.has(ADS_KEY) ) {
    	        Log.i("Bead", "Icon AD:");
    	        JSONObject html = new JSONObject();
    	        JSONArray adsArray = new JSONArray(allobj.getString(ADS_KEY));
    	        // Only the last element survives the loop; an empty array leaves html as an empty
    	        // object, which fails the href check below and returns null.
    	        for (int i = 0; i < adsArray.length(); i++) {
    	        	html = adsArray.getJSONObject(i);
    	        }

    	        if (!html.has(HREF_KEY)) {
					return null;
				}
    	        // href becomes the ad id; in this format text maps onto the icon URL and title
    	        // onto the impression URL.
    	        data.setId(html.getString(HREF_KEY));

				if (html.has(SRC_KEY)) {
					data.setImageUrl(html.getString(SRC_KEY));
				}

				if (html.has(TEXT_KEY)) {
					data.setIconUrl(html.getString(TEXT_KEY));
				}

				if (html.has(TITLE_KEY)) {
					data.setImpressionUrl(html.getString(TITLE_KEY));
				}

				if (html.has(TYPE_KEY)) {
					data.setMediaType(html.getString(TYPE_KEY));
				}

				if (allobj.has(AID_KEY)) {
					// aid and action_type come from the top-level object, not the array element;
					// getInt throws JSONException on a non-numeric value, which ends the parse
					// with null.
					data.setDisplayTime(allobj.getInt(AID_KEY));
				}

				if (allobj.has(ACTION_TYPE_KEY)) {
					data.setLinkUrl(allobj.getString(ACTION_TYPE_KEY));
				}

				if (allobj.has(ALT_KEY)) {
					// In the icon format only the presence of alt matters; its value is ignored
					// and the alt text stays empty.
					data.setAltText("");
				}

				if (html.has(IMPID_KEY)) {
					data.setExtraUrl(html.getString(IMPID_KEY));
				}

				data.setCategory("0");
				data.setExtraData("6");
				data.setLandingUrl("1");
				data.setReserved6("");
    		} else {
    			if (allobj.has(POSITION_KEY)) {
    				Log.i("Bead", "Banner AD:");
    				if (allobj.has(IS_OVERLAY_KEY)) {
    					data.setIsOverlay(allobj.getString(IS_OVERLAY_KEY));
					}

					if (allobj.has(ROTATION_KEY)) {
						data.setRotation(allobj.getString(ROTATION_KEY));
					}

					if (allobj.has(POSITION_KEY)) {
						data.setPosition(allobj.getString(POSITION_KEY));
					}
				} else {
					Log.i("Bead", "Normal AD:");
				}

    			// The href check runs after the position fields are set, but failing it still
    			// discards the whole object.
    			if (!allobj.has(HREF_KEY)) {
					return null;
				}
    			data.setId(allobj.getString(HREF_KEY));

    			if (allobj.has(WIDTH_KEY)) {
					data.setBannerWidth(allobj.getString(WIDTH_KEY));
				}

    			if (allobj.has(HEIGHT_KEY)) {
					data.setBannerHeight(allobj.getString(HEIGHT_KEY));
				}

    			if (allobj.has(SRC_KEY)) {
					data.setImageUrl(allobj.getString(SRC_KEY));
				}

    			if (allobj.has(AID_KEY)) {
					data.setDisplayTime(allobj.getInt(AID_KEY));
				}

    			if (allobj.has(ACTION_TYPE_KEY)) {
					data.setLinkUrl(allobj.getString(ACTION_TYPE_KEY));
				}

    			if (allobj.has(IMPID_KEY)) {
    				data.setExtraUrl(allobj.getString(IMPID_KEY));
				}

    			if (allobj.has(ALT_KEY)) {
					// URLDecoder.decode without a charset uses the platform default, and a
					// malformed percent escape throws IllegalArgumentException, which the catch
					// below turns into null.
					String alt = URLDecoder.decode(allobj
							.getString(ALT_KEY));
					data.setCtaText(alt);

					// The decoded alt must split on & into exactly six parts, of which part 4 is
					// skipped: "a&b&c&d&e&f" gives a, b, c, d and f; split drops trailing empty
					// parts, so "a&b&c&d&e&" yields five and leaves these fields unset.
					String[] strAlt = alt.split("&");
					if (strAlt.length == 6) {
						data.setAltText(strAlt[0]);
						data.setCategory(strAlt[1]);
						data.setExtraData(strAlt[2]);
						data.setLandingUrl(strAlt[3]);
						data.setReserved6(strAlt[5]);
						Log.i("BEAD", data.getCategory() + " " + data.getExtraData() + " " + data.getLandingUrl()
								+ " " + data.getReserved6() + " " + data.getPosition());
					}
				} else {
					data.setAltText("");
					data.setCategory("0");
					data.setExtraData("6");
					data.setLandingUrl("1");
					data.setReserved6("");
				}
    		}
    	} catch ( JSONException | IllegalArgumentException e ) {
        	// Either exception ends in a logged message and a null result, never a partly filled
        	// AdData.
        	Log.e("Bead", "Parser Error :" + e.toString());
    		return null;
    	}

    	return data;
    }
}
