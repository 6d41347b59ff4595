package playmusic.android.util;

import android.content.Context;

import playmusic.android.entity.VideoSource;

/**
 * What each video site of the source selector offers. The sites in selector order are YouTube (primary: video
 * and channel search, the video ranking feed), Dailymotion (secondary: the genre lists, its chart) and NicoNico
 * (tertiary: its ranking and search); a further site would be searched through the video search page.
 */
public final class SourceTypes {
    public static final String YOUTUBE = "youtube";
    public static final String DAILYMOTION = "dailymotion";
    public static final String NICOVIDEO = "nicovideo";

    /** The site ids in selector order. */
    static final String[] IDS = {YOUTUBE, DAILYMOTION, NICOVIDEO};

    private SourceTypes() {
    }

    private static boolean isNth(VideoSource source, int n) {
        return n < IDS.length && IDS[n].equals(source.id);
    }

    public static boolean isPrimarySource(VideoSource source, Context context) {
        return isNth(source, 0);
    }

    public static boolean isSecondarySource(VideoSource source, Context context) {
        return isNth(source, 1);
    }

    public static boolean isTertiarySource(VideoSource source, Context context) {
        return isNth(source, 2);
    }

    public static boolean isQuaternarySource(VideoSource source, Context context) {
        return isNth(source, 3);
    }

    public static boolean isQuinarySource(VideoSource source, Context context) {
        return isNth(source, 4);
    }

    public static boolean isSenarySource(VideoSource source, Context context) {
        return isNth(source, 5);
    }

    public static boolean isSeptenarySource(VideoSource source, Context context) {
        return isNth(source, 6);
    }

    public static boolean useVideoListSearch(VideoSource source, Context context) {
        return isPrimarySource(source, context);
    }

    public static boolean useGenreSearch(VideoSource source, Context context) {
        return isSecondarySource(source, context);
    }

    public static boolean useRankingSearch(VideoSource source, Context context) {
        return isTertiarySource(source, context);
    }

    /** The ranking tab: YouTube shows its popular-videos feed. */
    public static boolean isVideo(VideoSource source, Context context) {
        return isPrimarySource(source, context);
    }

    /** The ranking tab: Dailymotion shows its most viewed music chart. */
    public static boolean isChart(VideoSource source, Context context) {
        return isSecondarySource(source, context);
    }

    /** The ranking tab: NicoNico shows its ranking. */
    public static boolean isRanking(VideoSource source, Context context) {
        return isTertiarySource(source, context);
    }
}
