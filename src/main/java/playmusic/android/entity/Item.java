package playmusic.android.entity;

/** Common supertype of the entries a feed holds (videos, channels). */
public class Item {
}
