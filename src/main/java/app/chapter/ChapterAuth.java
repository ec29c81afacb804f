package app.chapter;

/**
 * The operation data that comes with a chapter: its id, type, url and extra text.
 */
public class ChapterAuth {
    public String keyId;
    public String keyValue;
    public String scheme;
    public String expiry;
    /** The operation entry shown with the chapter: its text, its picture by day and by night and its link. */
    public String title;
    public String dayImageUrl;
    public String nightImageUrl;
    public String clickUrl;

    /**
     * Only the key, scheme and expiry are set here. The operation entry fields stay null until
     * filled.
     */
    public ChapterAuth(String keyId, String keyValue, String scheme, String expiry) {
        this.keyId = keyId;
        this.keyValue = keyValue;
        this.scheme = scheme;
        this.expiry = expiry;
    }
}
