package app.chapter;

/**
 * One catalog entry as the reader hands it to the chapter services: its cid, name, detail text,
 * extra info (JSON), index in the catalog and catalog version, with the optional alias, other
 * name and tag.
 */
public class Chapter {
    public String cid;
    public String name;
    public String detail;
    public String extraInfo;
    public int index;
    public String version;
    public String alias;
    public String altName;
    public String tag;
    public int flags;
    /** The loaded content: the file it is kept in, its protocol data and its text. */
    public String fileName;
    public String protocol;
    public String text;

    /**
     * Only the catalog fields are set here. alias, altName, tag, flags and the loaded content stay
     * null or 0 until filled.
     */
    public Chapter(String cid, String name, String detail, String extraInfo, int index, String version) {
        this.cid = cid;
        this.name = name;
        this.detail = detail;
        this.extraInfo = extraInfo;
        this.index = index;
        this.version = version;
    }
}
