package playmusic.android.parser;

import playmusic.android.entity.Entity;
import playmusic.android.entity.Video;

/** Reads a site's HTML page: a list page into an Entity, a video page into a Video. */
public interface HtmlParser {

    Entity parseEntity(String html) throws Exception;

    Video parseVideo(String html) throws Exception;
}
