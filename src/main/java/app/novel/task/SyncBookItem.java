package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import app.novel.BaseModel;

/**
 * A shelf book as the plain shelf sync sends it: its gid, book type and reading position
 * ("rps:<chapterIndex>_<offset>").
 */
public class SyncBookItem {
    public String gid;
    public int bookType;
    public String progress;

    public SyncBookItem(BaseModel book) {
        // A gid of 0 or less is sent as an empty string rather than a number, e.g. gid 0 gives "".
        this.gid = book.gid > 0 ? String.valueOf(book.gid) : "";
        this.bookType = book.bookType;
        this.progress = book.viewPosition;
    }

    /** The given shelf books as sync items; null books are skipped. */
    public static List<SyncBookItem> fromShelf(List<? extends BaseModel> books) {
        // Never null: a null or empty shelf gives an empty list.
        List<SyncBookItem> items = new ArrayList<SyncBookItem>();
        if (books != null) {
            for (BaseModel book : books) {
                if (book != null) {
                    items.add(new SyncBookItem(book));
                }
            }
        }
        return items;
    }
}
