package data;

/** A bottom banner ad of the reader as its slot answer gives it: its template and whether an
 * app download may be appended. The template's own data is in the subclasses. */
public class AdData {
    /** "banner_pic", "banner_pic_text", "afd" or "banner_baidu". */
    public String templateType;
    /**
     * false unless the slot answer allows a download.
     */
    public boolean appendDownload;
}
