package playmusic.android.entity;

/** An artist of the artist list, with the initial of the section it is listed under. */
public class Artist extends ArtistEntity {

    public String initial;
}
