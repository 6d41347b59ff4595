package playmusic.android.nicovideo;

/** Reads the site's own id from an app video id "site:id" ("nicovideo:sm9" gives "sm9"); null for other sites. */
class NicoIdParser {
    private final String prefix;

    NicoIdParser(String siteName) {
        this.prefix = siteName + ":";
    }

    String parse(String id) {
        if (id == null || !id.startsWith(prefix)) {
            return null;
        }
        return id.substring(prefix.length());
    }
}
