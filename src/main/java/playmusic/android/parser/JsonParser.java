package playmusic.android.parser;

import playmusic.android.entity.Entity;

/** Reads a site's JSON answer into an Entity. */
public interface JsonParser {

    Entity parse(String json) throws Exception;
}
