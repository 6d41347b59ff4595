/*
 * Holds one video's fields and flattens them into a Parcel so a Video can travel inside intents.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order,
 * because a Parcel carries values without names. Booleans travel as ints, and publishedAt travels
 * as a long with Long.MIN_VALUE marking a null date. Android rebuilds instances through the static
 * CREATOR.
 */
package playmusic.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/** A video of a site, as listed, played, cached or queued. Passed in intents as a Parcelable. */
public class Video extends Item implements Parcelable {

    /** Site-qualified id: "abc123" (YouTube), "dailymotion:x1ab", "nicovideo:sm9". */
    public String videoId;
    public String title;
    public String subtitle;
    public String thumbnailUri;
    public String authorName;
    public String description;
    public String category;
    public String relatedLinkUrl;
    public String uploaderVideoLinkUrl;
    public String streamUrl;
    public String downloadUrl;
    public String localPath;

    /** Seconds. */
    public int duration;
    /** Cache state: 0 not cached, 1 caching, 2 cached, 3 failed. */
    public int cacheStatus;
    public int format;
    public int quality;
    public int progress;
    public int position;

    public long viewCount;
    public long likeCount;

    public boolean isHd;
    public boolean isFavorite;

    public Date publishedAt;

    public Video() {
    }

    /**
     * Only status 2 counts, so a video that is still caching (1) or failed (3) returns false.
     */
    public boolean isCached() {
        return cacheStatus == 2;
    }

    @Override
    public int describeContents() {
        // The fields are strings and numbers with no file descriptors, so there are no content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order below must match the Parcel constructor exactly. If a field is added at a
        // different spot in one of them, every later read shifts and gets the wrong value.
        out.writeString(videoId);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(thumbnailUri);
        out.writeString(authorName);
        out.writeString(description);
        out.writeString(category);
        out.writeString(relatedLinkUrl);
        out.writeString(uploaderVideoLinkUrl);
        out.writeString(streamUrl);
        out.writeString(downloadUrl);
        out.writeString(localPath);
        out.writeInt(duration);
        out.writeInt(cacheStatus);
        out.writeInt(format);
        out.writeInt(quality);
        out.writeInt(progress);
        out.writeInt(position);
        out.writeLong(viewCount);
        out.writeLong(likeCount);
        // Parcel has no boolean write here, so booleans go as 1 or 0 and are read back as != 0.
        out.writeInt(isHd ? 1 : 0);
        out.writeInt(isFavorite ? 1 : 0);
        // Long.MIN_VALUE marks a null date. A real date at exactly that millisecond would also
        // come back as null.
        out.writeLong(publishedAt == null ? Long.MIN_VALUE : publishedAt.getTime());
    }

    private Video(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        thumbnailUri = in.readString();
        authorName = in.readString();
        description = in.readString();
        category = in.readString();
        relatedLinkUrl = in.readString();
        uploaderVideoLinkUrl = in.readString();
        streamUrl = in.readString();
        downloadUrl = in.readString();
        localPath = in.readString();
        duration = in.readInt();
        cacheStatus = in.readInt();
        format = in.readInt();
        quality = in.readInt();
        progress = in.readInt();
        position = in.readInt();
        viewCount = in.readLong();
        likeCount = in.readLong();
        isHd = in.readInt() != 0;
        isFavorite = in.readInt() != 0;
        // This undoes the null marker written by writeToParcel.
        long published = in.readLong();
        publishedAt = published == Long.MIN_VALUE ? null : new Date(published);
    }

    /**
     * Android looks up this static field by name to rebuild Videos from a Parcel. newArray serves
     * typed arrays of them.
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
