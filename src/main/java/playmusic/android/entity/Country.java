package playmusic.android.entity;

/** A country of the ranking spinner; two are equal when their codes are. */
public class Country {

    public String code;

    public String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof Country && code != null && code.equals(((Country) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
