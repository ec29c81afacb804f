package reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's catalog as the reader opens it: the book id, whether the catalog was optimised, extra
 * info, its version and the items in reading order.
 */
public class CatalogInfo {
    public String bookId;
    public boolean optimized;
    public String extra;
    public int version;
    /** Id of the last chapter of the catalog. */
    public String lastCid;
    /** Whether the catalog must still be loaded from the server. */
    public boolean needLoad;
    /**
     * addItem() drops nulls, so the count covers only real items; nothing here stops direct adds
     * to this public list.
     */
    public final List<CatalogItem> chapters = new ArrayList<>();

    public CatalogInfo(String bookId, boolean optimized, String extra) {
        this.bookId = bookId;
        this.optimized = optimized;
        this.extra = extra;
    }

    public void addItem(CatalogItem item) {
        if (item != null) {
            chapters.add(item);
        }
    }

    public int getItemCount() {
        return chapters.size();
    }

    /** Returns null for an index outside the catalog. */
    public CatalogItem getItem(int index) {
        // Returns null instead of throwing, so callers must check the result.
        if (index < 0 || index >= chapters.size()) {
            return null;
        }
        return chapters.get(index);
    }
}
