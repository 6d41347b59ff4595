package playmusic.android.parser;

import playmusic.android.entity.Entity;
import playmusic.android.entity.Video;

/** Reads a plain-text list of video ids, one a line, into an Entity. */
public class TextParser {

    public Entity parse(String text) {
        Entity entity = new Entity();
        for (String line : text.split("\n")) {
            if (line.trim().length() > 0) {
                Video video = new Video();
                video.videoId = line.trim();
                entity.videos.add(video);
                entity.count++;
            }
        }
        return entity;
    }
}
