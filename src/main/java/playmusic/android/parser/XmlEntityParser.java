/*
 * Both public methods open a namespace-aware pull parser on the root tag, check that tag, then
 * hand each entry to parseEntry. parseEntry reads every known child element into a Video and a
 * Channel at once, and returns the Video only when a yt:videoid was seen. parseEntity collects
 * entries until the document ends; parseItem reads the single root entry.
 */
package playmusic.android.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import playmusic.android.entity.Channel;
import playmusic.android.entity.Entity;
import playmusic.android.entity.Item;
import playmusic.android.entity.Video;

/** Reads GData (v2) Atom feeds and entries: video entries into Videos, channel entries into Channels. */
public class XmlEntityParser {
    /**
     * Elements are matched by namespace URI and local name, so these must equal the feed's
     * namespace URIs exactly; prefixes don't matter.
     */
    private static final String ATOM = "http://www.w3.org/2005/Atom";
    private static final String MEDIA = "http://search.yahoo.com/mrss/";
    private static final String YT = "http://gdata.youtube.com/schemas/2007";
    private static final String GD = "http://schemas.google.com/g/2005";

    /** A feed: its entries, and their number as the count. */
    public Entity parseEntity(InputStream in, String charset) throws XmlPullParserException, IOException {
        XmlPullParser parser = open(in, charset);
        // require throws XmlPullParserException when the root is not an Atom feed element.
        parser.require(XmlPullParser.START_TAG, ATOM, "feed");
        Entity entity = new Entity();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Entries are found at any depth; parseEntry leaves the parser on the entry's end tag,
            // so the loop resumes after it.
            if (parser.getEventType() == XmlPullParser.START_TAG && is(parser, ATOM, "entry")) {
                Item item = parseEntry(parser);
                if (item instanceof Video) {
                    entity.videos.add((Video) item);
                } else {
                    entity.channels.add((Channel) item);
                }
                entity.count++;
            }
        }
        return entity;
    }

    /** A single entry document. */
    public Item parseItem(InputStream in, String charset) throws XmlPullParserException, IOException {
        XmlPullParser parser = open(in, charset);
        parser.require(XmlPullParser.START_TAG, ATOM, "entry");
        return parseEntry(parser);
    }

    private static XmlPullParser open(InputStream in, String charset) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // Without namespace processing, getNamespace would give no URI and is() would match
        // nothing.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, charset);
        // nextTag skips the prolog and whitespace to the root start tag, which the callers check
        // next.
        parser.nextTag();
        return parser;
    }

    private static Item parseEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
        Video video = new Video();
        Channel channel = new Channel();
        String authorUri = null;
        // The entry's own end tag comes back at this same depth, while end tags of children are
        // deeper, so the loop runs until the entry closes.
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("entry not closed", parser, null);
            }
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (is(parser, ATOM, "title")) {
                // The title serves either result; nextText leaves the parser on the title's end
                // tag, which is deeper than depth and so doesn't stop the loop.
                video.title = channel.title = parser.nextText();
            } else if (is(parser, ATOM, "published")) {
                video.publishedAt = parseDate(parser.nextText());
            } else if (is(parser, ATOM, "link")) {
                String rel = parser.getAttributeValue(null, "rel");
                if (rel != null && rel.endsWith("#video.related")) {
                    video.relatedLinkUrl = parser.getAttributeValue(null, "href");
                }
            } else if (is(parser, ATOM, "name")) {
                // Any atom:name in the entry, such as the author's, sets the author name, and a
                // later one overrides an earlier one.
                video.authorName = parser.nextText();
            } else if (is(parser, ATOM, "uri")) {
                authorUri = parser.nextText();
            } else if (is(parser, ATOM, "summary")) {
                channel.summary = parser.nextText();
            } else if (is(parser, YT, "videoid")) {
                video.videoId = parser.nextText();
            } else if (is(parser, YT, "channelId")) {
                channel.id = parser.nextText();
            } else if (is(parser, YT, "duration")) {
                // A missing seconds attribute makes parseInt throw NumberFormatException, which is
                // not caught here.
                video.duration = Integer.parseInt(parser.getAttributeValue(null, "seconds"));
            } else if (is(parser, YT, "statistics")) {
                video.viewCount = parseLong(parser.getAttributeValue(null, "viewCount"));
            } else if (is(parser, YT, "rating")) {
                video.likeCount = parseLong(parser.getAttributeValue(null, "numLikes"));
            } else if (is(parser, YT, "hd")) {
                video.isHd = true;
            } else if (is(parser, MEDIA, "thumbnail")) {
                // Only the first media:thumbnail is kept, for both results.
                if (video.thumbnailUri == null) {
                    video.thumbnailUri = channel.thumbnailUri = parser.getAttributeValue(null, "url");
                }
            } else if (is(parser, MEDIA, "description")) {
                video.description = parser.nextText();
            } else if (is(parser, MEDIA, "category")) {
                video.category = parser.nextText();
            } else if (is(parser, GD, "feedLink")) {
                String rel = parser.getAttributeValue(null, "rel");
                if (rel != null && rel.endsWith("uploads")) {
                    channel.feedUrl = parser.getAttributeValue(null, "href");
                    // A missing countHint gives 0; the long is narrowed to int.
                    channel.videoCount = (int) parseLong(parser.getAttributeValue(null, "countHint"));
                }
            }
        }
        // No yt:videoid means a channel entry.
        if (video.videoId == null) {
            return channel;
        }
        if (authorUri != null) {
            // For an author uri U this gives U/uploads?v=2.
            video.uploaderVideoLinkUrl = authorUri + "/uploads?v=2";
        }
        return video;
    }

    private static boolean is(XmlPullParser parser, String namespace, String name) {
        return namespace.equals(parser.getNamespace()) && name.equals(parser.getName());
    }

    private static long parseLong(String value) {
        // A missing attribute reads as 0; text that isn't a number throws NumberFormatException.
        return value == null ? 0 : Long.parseLong(value);
    }

    /** An Atom date, e.g. 2013-05-01T10:00:00.000Z (UTC). */
    private static Date parseDate(String text) throws XmlPullParserException {
        // parse(String) reads from the start and ignores what follows the seconds, so .000Z is
        // dropped; the UTC zone set below makes the time read as UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new XmlPullParserException("bad date: " + text);
        }
    }
}
