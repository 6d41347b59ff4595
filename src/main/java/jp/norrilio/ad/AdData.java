/*
 * Holds one ad's fields as a plain serializable bean. AdController.fetchAd returns it, and
 * AdFetchTask then writes the whole object to the data file with ImageStore.saveObject.
 * AdFetchTask also reads getImageUrl to download the creative and passes getDisplayTime to
 * addRequestedId. Every field except displayTime is a string, including banner width and height,
 * so any numeric parsing happens in callers. Accessors only store and return references with no
 * checks, so any string field may be null and displayTime reads 0 until set.
 */
package jp.norrilio.ad;

import android.util.Log;

import java.io.Serializable;

public class AdData implements Serializable {

	/**
	 * The serial version is fixed so that objects written to the cached data file can still be
	 * read after the class is recompiled. Changing this value, or the type of a field, makes
	 * earlier saved files fail to deserialize.
	 */
	private static final long serialVersionUID = 3367972102766372801L;
	/** 広告UUID */
	private String id;
	/** 開封時間 */
	private int displayTime;
	/** 広告画像URL */
	private String imageUrl;
	/** リンク先URL */
	private String linkUrl;
	/** 代替テキスト */
	private String altText;
	/** インプレッションUrl */
	private String impressionUrl;
	/** 広告アイコンUrl */
	private String iconUrl;
	/** バナー画像説明文 */
	private String bannerUrl;
	/** タイトル文字列 */
	private String title;
	/** 本文文字列 */
	private String body;
	/** リンクテキスト文字列 */
	private String ctaText;
	/** クリックUrl */
	private String clickUrl;
	/** バナーのwidth */
	private String bannerWidth;
	/** バナーのheight */
	private String bannerHeight;
	/** カテゴリ */
	private String category;
	/** mediaType */
	private String mediaType;
	/** 広告タグURL */
	private String trackingUrl;
	/** 広告オーダーコード */
	private String campaignId;
	/** 広告リンク先URL */
	private String landingUrl;
	/** 個別データ */
	private String extraData;
	/** データURL */
	private String extraUrl;
	/** 予備項目1 */
	private String reserved1;
	/** 予備項目2 */
	private String reserved2;
	/** 予備項目3 */
	private String reserved3;
	/** 予備項目4 */
	private String reserved4;
	/** 予備項目5 */
	private String reserved5;
	/** 予備項目6 */
	private String reserved6;

	/**
	 * Kept as raw text like the other fields; nothing here parses it or checks it against a set of
	 * allowed values.
	 */
	private String position;

	private String isOverlay;

	private String rotation;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns 0 when never set, since int fields default to zero. AdFetchTask passes this value to
	 * addRequestedId only after the image file download succeeds.
	 */
	public int getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getAltText() {
		return altText;
	}

	public void setAltText(String altText) {
		this.altText = altText;
		// Logs every alt text received at info level. Concatenating with an empty string turns a
		// null argument into the text null rather than throwing.
		Log.i("BEAD alt", "" + altText);
	}

	public void setImpressionUrl(String impressionUrl) {
		this.impressionUrl = impressionUrl;
	}

	public String getImpressionUrl() {
		return impressionUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	public void setCtaText(String ctaText) {
		this.ctaText = ctaText;
	}

	public String getCtaText() {
		return ctaText;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	/**
	 * Width and height are stored as strings, so callers must parse them and must handle null or
	 * non-numeric text themselves.
	 */
	public void setBannerWidth(String bannerWidth) {
		this.bannerWidth = bannerWidth;
	}

	public String getBannerWidth() {
		return bannerWidth;
	}

	public void setBannerHeight(String bannerHeight) {
		this.bannerHeight = bannerHeight;
	}

	public String getBannerHeight() {
		return bannerHeight;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}

	public String getTrackingUrl() {
		return trackingUrl;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setLandingUrl(String landingUrl) {
		this.landingUrl = landingUrl;
	}

	public String getLandingUrl() {
		return landingUrl;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraUrl(String extraUrl) {
		this.extraUrl = extraUrl;
	}

	public String getExtraUrl() {
		return extraUrl;
	}

	public void setReserved6(String reserved6) {
		this.reserved6 = reserved6;
	}

	public String getReserved6() {
		return reserved6;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPosition() {
		return position;
	}

	public void setIsOverlay(String isOverlay) {
		this.isOverlay = isOverlay;
	}

	public void setRotation(String rotation) {
		this.rotation = rotation;
	}
}
