package playmusic.android.entity;

import java.util.ArrayList;
import java.util.List;

/** One page of a feed: its videos or channels, and how many entries the page held. */
public class Entity {

    public List<Video> videos = new ArrayList<Video>();

    public List<Channel> channels = new ArrayList<Channel>();

    /** Entries in this page; the next page starts this many entries later. */
    public int count;
}
