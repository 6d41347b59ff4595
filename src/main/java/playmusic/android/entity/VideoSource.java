package playmusic.android.entity;

/** A video site the user can choose to search or rank, e.g. id "youtube", "dailymotion", "nicovideo". */
public class VideoSource {

    public String id;

    public String name;
}
