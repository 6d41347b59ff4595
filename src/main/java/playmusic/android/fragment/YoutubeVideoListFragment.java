/*
 * Builds the YouTube request for one page of a video list from the type and other values that the
 * factory methods put into the arguments. createRequest picks a builder by type: a standard music
 * feed, optionally per country; a given feed URL for channel, related and upload lists; or a
 * keyword search, with or without a site prefix. Sort, time and duration are then applied only
 * when the builder is a FeedRequestBuilder. The activity's progress spinner is shown before the
 * request is built.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.Request;

import playmusic.android.request.FeedRequestBuilder;
import playmusic.android.request.RequestFactory;
import playmusic.android.request.SearchRequestBuilder;

/**
 * 動画リスト
 */
public class YoutubeVideoListFragment extends VideoListFragment {

    private static final String TAG = YoutubeVideoListFragment.class.getSimpleName();

    /**
     * 人気の動画を表示するFragment。
     * 
     * @param type
     *            フィードタイプ
     * @param countryCode
     *            国(null許容)
     * @param time
     *            期間
     */
    public static YoutubeVideoListFragment newFeedVideos(int type, String countryCode,
            String time) {
        YoutubeVideoListFragment fragment = new YoutubeVideoListFragment();
        final Bundle args = new Bundle();
        // These plain string keys are read back by createRequest, so a renamed key must change in
        // both places.
        args.putInt("type", type);
        args.putString("countryCode", countryCode);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * チャンネルの動画リストを表示するFragment。
     * 
     * @param channelId
     *            チャンネルID
     * @param feedLinkUrl
     *            動画フィードのURL
     */
    public static YoutubeVideoListFragment newChannelVideos(String channelId,
            String feedLinkUrl) {
        YoutubeVideoListFragment fragment = new YoutubeVideoListFragment();
        final Bundle args = new Bundle();
        args.putInt("type", TYPE_CHANNEL);
        args.putString("channelId", channelId);
        args.putString("feedLinkUrl", feedLinkUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 再生中動画の関連動画を表示するFragment。
     * 
     * @param feedLinkUrl
     *            動画フィードのURL
     * @param miniLayout
     *            ミニレイアウト
     */
    public static YoutubeVideoListFragment newFeedVideosMini(String feedLinkUrl,
            boolean miniLayout) {
        YoutubeVideoListFragment fragment = new YoutubeVideoListFragment();
        final Bundle args = new Bundle();
        args.putInt("type", TYPE_RELATED);
        args.putString("feedLinkUrl", feedLinkUrl);
        args.putBoolean("miniLayout", miniLayout);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lists the uploads behind feedLinkUrl; createRequest builds an upload feed request from it
     * and returns null when it is empty.
     */
    public static YoutubeVideoListFragment newUploadVideos(String feedLinkUrl) {
        final YoutubeVideoListFragment fragment = new YoutubeVideoListFragment();
        final Bundle args = new Bundle();
        args.putInt("type", TYPE_UPLOADS);
        args.putString("feedLinkUrl", feedLinkUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 検索結果の動画リストを表示するFragmentを生成。
     * 
     * @param query
     *            検索クエリ
     * @param orderBy
     *            並び順
     * @param duration
     *            再生時間
     * @param time
     *            期間
     */
    public static YoutubeVideoListFragment newSearchVideos(final String query,
            final String orderBy, final String duration, final String time) {
        YoutubeVideoListFragment fragment = new YoutubeVideoListFragment();
        final Bundle args = new Bundle();
        args.putInt("type", TYPE_SEARCH);
        args.putString("query", query);
        args.putString("orderBy", orderBy);
        args.putString("duration", duration);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * サイト指定なしで動画リストを表示するFragmentを生成
     * 
     * @param type
     *            フィードタイプ
     * @param query
     *            クエリ
     * @param countryCode
     *            国
     * @param orderBy
     *            並び順
     * @param duration
     *            再生時間
     * @param time
     *            期間
     */
    public static YoutubeVideoListFragment newSearchVideosInCountry(int type, String query,
            String countryCode, String orderBy, String duration, String time) {
        // Same as newVideoList with no site, so a site search sends only the query.
        String site = null;
        return newVideoList(type, site, query, countryCode, orderBy, duration, time);
    }

    /**
     * 動画リストを表示するFragmentを生成
     * 
     * @param type
     *            フィードタイプ
     * @param site
     *            サイト
     * @param query
     *            クエリ
     * @param countryCode
     *            国
     * @param orderBy
     *            並び順
     * @param duration
     *            再生時間
     * @param time
     *            時間
     */
    public static YoutubeVideoListFragment newVideoList(int type, String site, String query,
            String countryCode, String orderBy, String duration, String time) {
        // Stores every value, null ones included; which of them are used depends on type in
        // createRequest.
        final YoutubeVideoListFragment fragment = new YoutubeVideoListFragment();
        final Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("site", site);
        args.putString("query", query);
        args.putString("countryCode", countryCode);
        args.putString("orderBy", orderBy);
        args.putString("duration", duration);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Request<?> createRequest(final int pageIndex) {
        /*
         * type, query, feedLinkUrl をargumentとして受け取る
         */
        final Bundle args = this.getArguments();
        // Any type not matched by a case goes to the default standard feed branch.
        int type = args.getInt("type");
        // The query is read for both search cases; the other types ignore it.
        String query = args.getString("query");

        RequestFactory requestFactory = null;
        switch (type) {
        // Builds the standard feed path: country JP with TYPE_ON_THE_WEB gives
        // standardfeeds/JP/on_the_web_Music, and no country with any other type gives
        // standardfeeds/most_popular_Music.
        default: {
            String standardFeedPath = "standardfeeds/";
            String countryCode = args.getString("countryCode");
            if (countryCode != null) {
                // 特定国を指定する場合はこのパラメーターを指定
                standardFeedPath += countryCode + "/";
            }
            if (type == TYPE_ON_THE_WEB) {
                standardFeedPath += "on_the_web_Music";
            } else {
                standardFeedPath += "most_popular_Music";
            }
            requestFactory = new FeedRequestBuilder(standardFeedPath,
                    this.responseListener, this.errorListener).setStartIndex(pageIndex);
        }
            break;

        case TYPE_CHANNEL:
        case TYPE_RELATED:
        // These three share one feed builder on the stored URL and differ only in the type name
        // passed to it: channelVideo, related or upload.
        case TYPE_UPLOADS: {
            String feedUrlType = null;
            if (type == TYPE_CHANNEL) {
                feedUrlType = "channelVideo";
            } else if (type == TYPE_RELATED) {
                feedUrlType = "related";
            } else {
                feedUrlType = "upload";
            }
            String feedLinkUrl = this.getArguments().getString("feedLinkUrl");
            if (TextUtils.isEmpty(feedLinkUrl)) {
                // Without a URL no request is made; null is returned before the progress spinner
                // is touched.
                return null;
            }
            final FeedRequestBuilder req = new FeedRequestBuilder(feedUrlType, responseListener,
                    errorListener);
            requestFactory = req.setFeedUrl(feedLinkUrl).setStartIndex(pageIndex);
        }
            break;
        // Site search prefixes the site, so site S and query Q become the query "S Q". An empty
        // query returns null, and an empty site leaves the query as it is.
        case TYPE_SITE_SEARCH: {
            // この場合は、siteとqueryの組み合わせ
            if (TextUtils.isEmpty(query)) {
                return null;
            }

            // 検索
            final String site = args.getString("site");
            if (!TextUtils.isEmpty(site)) {
                query = site + " " + query;
            }
            // SearchRequestBuilder is not a FeedRequestBuilder, so the sort, time and duration
            // settings below never apply to site searches.
            requestFactory = new SearchRequestBuilder(
                    responseListener, errorListener).setQuery(query).setStartIndex(pageIndex);
        }
            break;
        // Plain search runs on the videos feed with the query; an empty query returns null.
        case TYPE_SEARCH:
            // 通常の検索 : query を使う場合
            if (TextUtils.isEmpty(query)) {
                return null;
            }

            // 検索
            requestFactory = new FeedRequestBuilder("videos", responseListener,
                    errorListener).setQuery(query).setStartIndex(pageIndex);
            break;
        }

        /*
         * オーダー
         */
        if (requestFactory instanceof FeedRequestBuilder) {
            final FeedRequestBuilder builder = (FeedRequestBuilder) requestFactory;

            // Each of the three settings is applied only when its argument is present.
            if (args.getString("orderBy") != null) {
                // 並び順
                builder.setOrderBy(args.getString("orderBy"));
            }

            if (args.getString("time") != null) {
                // 期間
                if (type != TYPE_ON_THE_WEB) {
                    builder.setTime(args.getString("time"));
                }
            }

            if (args.getString("duration") != null) {
                // 再生時間
                final DurationRange durationRange = new DurationRange();
                if ("short".equals(args.getString("duration"))) {
                    durationRange.setUpper(4 * 60);
                } else if ("middle".equals(args
                        .getString("duration"))) {
                    durationRange.setLower(4 * 60 - 1);
                    durationRange.setUpper(1200);
                } else if ("long".equals(args.getString("duration"))) {
                    durationRange.setLower(1199);
                }
                builder.setMinDuration(durationRange.getLower());
                builder.setMaxDuration(durationRange.getUpper());
            }
        }

        // プログレスバーを表示
        final SherlockFragmentActivity activity = this.getSherlockActivity();
        // The activity must be attached here. Every branch that reaches this line has set a
        // builder, and the early null returns above skip the spinner.
        activity.setSupportProgressBarIndeterminateVisibility(true);

        return requestFactory.build();
    }

    /**
     * Keeps the bounds as Integers so that an unset bound stays null instead of reading as 0 the
     * way an int would.
     */
    private static class DurationRange {
        private Integer lower;
        private Integer upper;

        Integer getLower() {
            return this.lower;
        }

        Integer getUpper() {
            return this.upper;
        }

        void setLower(int lower) {
            this.lower = Integer.valueOf(lower);
        }

        void setUpper(int upper) {
            this.upper = Integer.valueOf(upper);
        }
    }
}
