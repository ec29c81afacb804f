package novel.novel.sdk.shelf.base;

import android.content.Context;
import android.text.TextUtils;

import app.novel.OnlineBookInfo;
import app.novel.home.BookShelfManager;
import app.novel.store.BookDataStore;
import app.reader.ReadProgress;

/**
 * Adds books to the shelf: each book is stored as an online book (booktype 1, the shelf) in the book store.
 */
public class ShelfManager {
    private static volatile ShelfManager instance;

    public final Context context;

    public ShelfManager(Context context) {
        this.context = context;
    }

    public static ShelfManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ShelfManager.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton holds no activity; a null
                    // context leaves context null.
                    instance = new ShelfManager(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A gid that is not a number adds nothing. updateTime is the server's time in milliseconds;
     * an empty or bad value takes the current time.
     */
    public void addBook(Context context, String gid, String fromAction, int bookType, String lastCid, String bookName,
                        String author, String image, boolean fromEbook, String updateTime) {
        // A null, empty, non-numeric or out-of-range gid makes parseLong throw, and the method
        // returns before anything is stored.
        long id;
        try {
            id = Long.parseLong(gid);
        } catch (NumberFormatException e) {
            return;
        }
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = id;
        book.bookType = bookType;
        book.bookName = bookName;
        book.author = author;
        book.coverUrl = image;
        book.lastCid = lastCid;
        // One clock read: addTime, accessTime and a fallback updateTime share it. updateTime
        // "12345" is stored as 12345; "" or "abc" gives now.
        long now = System.currentTimeMillis();
        long time = now;
        if (!TextUtils.isEmpty(updateTime)) {
            try {
                time = Long.parseLong(updateTime);
            } catch (NumberFormatException ignored) {
                time = now;
            }
        }
        book.updateTime = time;
        book.addTime = now;
        book.accessTime = now;
        BookDataStore.getInstance().saveRecord(book, true, true);
    }

    /**
     * Adds the book being read, with its reading state (its position as "rps:<chapter>_<offset>",
     * which the shelf row counts from). Its id must be the numeric gid; other ids add nothing and
     * give false.
     */
    public boolean addBook(ReadProgress book) {
        // -1 for a null book or an empty or non-numeric id. A negative numeric id such as "-3"
        // also fails the test below.
        long id = gidOf(book);
        if (id < 0) {
            return false;
        }
        OnlineBookInfo info = new OnlineBookInfo(book);
        info.gid = id;
        info.bookName = book.displayName;
        info.author = book.author;
        info.currentCid = book.chapterId;
        info.lastChapter = book.chapterName;
        info.free = book.free;
        // addTime, accessTime and readTime get one and the same instant.
        long now = System.currentTimeMillis();
        info.addTime = now;
        info.accessTime = now;
        info.readTime = now;
        BookDataStore.getInstance().saveRecord(info, true, true);
        return true;
    }

    /**
     * Stores a whole book. With notify, the shelf then fetches the book's latest details.
     */
    public void addBook(OnlineBookInfo book, boolean notify) {
        // A null book stores nothing and refreshes nothing, whatever notify says.
        if (book == null) {
            return;
        }
        BookDataStore.getInstance().saveRecord(book, true, true);
        if (notify) {
            // Runs after the save, so the refresh finds the book's row in the store.
            BookShelfManager.getInstance().refreshBook(context, book.gid, false);
        }
    }

    /** Whether the book being read is on the shelf. */
    public boolean isInShelf(ReadProgress book) {
        long id = gidOf(book);
        return id >= 0 && contains(id);
    }

    /**
     * -1 means "no usable gid"; callers reject anything below 0.
     */
    private static long gidOf(ReadProgress book) {
        if (book == null || TextUtils.isEmpty(book.id)) {
            return -1L;
        }
        try {
            return Long.parseLong(book.id);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * Removes the book's row from the book store; false when the store holds no such book.
     */
    public boolean removeBook(long gid) {
        // A book not in the store returns false without calling deleteBooks.
        if (!contains(gid)) {
            return false;
        }
        BookDataStore.getInstance().deleteBooks(gid);
        return true;
    }

    /**
     * Whether the book store holds the book.
     */
    public boolean contains(long gid) {
        // One store lookup per call; nothing is cached.
        return BookDataStore.getInstance().getBookInfo(gid) != null;
    }

    /**
     * Only online books, named by their numeric gid, can be downloaded; pirated (web) books
     * cannot.
     */
    public boolean isDownloadable(ReadProgress book) {
        // Any id that parses as a long passes, negative ones included.
        if (book == null || book.pirateReadExp || TextUtils.isEmpty(book.id)) {
            return false;
        }
        try {
            Long.parseLong(book.id);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
