package playmusic.android.parser;

import android.net.Uri;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStream;

import playmusic.android.entity.Entity;
import playmusic.android.entity.Video;

/**
 * Reads a video-search result page (basic HTML): each result {@code li.g} whose link leads to a video of a
 * known site (YouTube, Dailymotion, NicoNico) gives a Video. The count is the number of results on the page.
 */
public class StreamParser {
    private final String requestUrl;

    /** requestUrl: the page's address, against which its links are resolved. */
    public StreamParser(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Entity parse(InputStream in, String charset) throws IOException {
        Document document = Jsoup.parse(in, charset, requestUrl);
        Entity entity = new Entity();
        for (Element result : document.select("li.g")) {
            entity.count++;
            Element link = result.selectFirst("h3.r a");
            if (link == null) {
                continue;
            }
            Uri target = Uri.parse(link.absUrl("href"));
            if ("/url".equals(target.getPath()) && target.getQueryParameter("q") != null) {
                target = Uri.parse(target.getQueryParameter("q"));
            }
            String videoId = toVideoId(target);
            if (videoId == null) {
                continue;
            }
            Video video = new Video();
            video.videoId = videoId;
            video.title = link.text();
            Element image = result.selectFirst("img");
            if (image != null) {
                video.thumbnailUri = image.absUrl("src");
            }
            Element facts = result.selectFirst("span.f");
            if (facts != null) {
                for (String fact : facts.text().split(" - ")) {
                    if (fact.matches("(\\d+:)?\\d+:\\d\\d")) {
                        for (String part : fact.split(":")) {
                            video.duration = video.duration * 60 + Integer.parseInt(part);
                        }
                    } else if (fact.startsWith("Uploaded by ")) {
                        video.authorName = fact.substring("Uploaded by ".length());
                    }
                }
            }
            Element snippet = result.selectFirst("span.st");
            if (snippet != null) {
                video.description = snippet.text();
            }
            entity.videos.add(video);
        }
        return entity;
    }

    /** The app's id of the video a link leads to: "ID" (YouTube), "dailymotion:ID", "nicovideo:ID"; else null. */
    private static String toVideoId(Uri link) {
        String host = link.getHost();
        String path = link.getPath();
        if (host == null || path == null) {
            return null;
        }
        if (host.endsWith("youtube.com") && path.equals("/watch")) {
            return link.getQueryParameter("v");
        }
        if (host.endsWith("dailymotion.com") && path.startsWith("/video/")) {
            return "dailymotion:" + link.getLastPathSegment().split("_")[0];
        }
        if (host.endsWith("nicovideo.jp") && path.startsWith("/watch/")) {
            return "nicovideo:" + link.getLastPathSegment();
        }
        return null;
    }
}
