package app.novel.ads;

/**
 * What the reader asks an ad for: the book, the ad slot position taken from the page's ad key,
 * whether the legal (non-pirated) flow asks, the cached ad's tag and the ad session.
 */
public class AdRequestInfo {
    public final String bookId;
    public final String position;
    public final boolean legal;
    public final String adTag;
    public final AdSession session;

    /**
     * All fields are final, so a changed request needs a new instance. Arguments are kept as
     * given, nulls included.
     */
    public AdRequestInfo(String bookId, String position, boolean legal, String adTag, AdSession session) {
        this.bookId = bookId;
        this.position = position;
        this.legal = legal;
        this.adTag = adTag;
        this.session = session;
    }
}
