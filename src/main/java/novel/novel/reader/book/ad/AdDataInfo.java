package novel.novel.reader.book.ad;

import java.io.Serializable;

/**
 * What a reward ad gives: its kind (e.g. "time") and amount (e.g. seconds free of ads).
 */
public class AdDataInfo implements Serializable {
    public String type;
    /**
     * Kept as text whatever the type.
     */
    public String value;
}
