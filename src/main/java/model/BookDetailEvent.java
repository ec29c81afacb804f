package model;

/**
 * What the book detail page hands its bottom buttons: one item per button (start reading, add to
 * shelf, remove ads), the page's source, whether the book is genuine, and the book's type.
 */
public class BookDetailEvent {
    /** The start-reading button's book. */
    public Item readItem;
    /** The add-to-shelf button's book and state. */
    public Item shelfItem;
    /** The remove-ads button ("2" as type opens the book for listening instead). */
    public Item adFreeItem;
    /** Where the detail page was opened from. */
    public String source;
    /** Whether the book is a genuine (licensed) one, as the page's statistics report it. */
    public boolean extInfo;
    /** "1" (or empty) for an online book, other values for other kinds. */
    public String bookType;

    /** One button's data: its text and tag, and the book it acts on. */
    public static class Item {
        /**
         * Plain holder: the fields start null or false and nothing here fills or checks them, so
         * code that reads an item must allow for null text, ids and type.
         */
        public String text;
        public boolean showShuquanTag;
        public String statType;
        public String bookId;
        public String title;
        public String author;
        public String coverUrl;
        public String category;
        public String freeFlag;
        public String extJson;
        /** A scheme the button opens instead of the reader, when set. */
        public String scheme;
        public boolean inShelf;
        public String type;
        public String content;
    }
}
