package download;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The books of the download list as the reader sees them: which one is being read, which were
 * read since their update, and where the download list was opened from.
 */
public class DownloadCenter {
    private static volatile DownloadCenter instance;

    public String from = "";
    public String page = "";
    public final Set<Long> reading = new HashSet<>();
    public final Set<Long> unread = new HashSet<>();

    public static DownloadCenter getInstance() {
        // Double-checked creation; volatile makes the fully built instance visible to other
        // threads.
        if (instance == null) {
            synchronized (DownloadCenter.class) {
                if (instance == null) {
                    instance = new DownloadCenter();
                }
            }
        }
        return instance;
    }

    public void setSource(String from, String page) {
        this.from = from;
        this.page = page;
    }

    /** Marks the book read, or (read false) as having news not read yet. */
    public synchronized void markRead(long gid, boolean unreadNews) {
        // unreadNews true adds the book to unread; false removes it.
        if (unreadNews) {
            unread.add(gid);
        } else {
            unread.remove(gid);
        }
    }

    /** The book was updated: it has news until it is read. */
    public synchronized void notifyUpdate(Context context, long gid) {
        // An update to a book that is open in the reader does not mark it unread.
        if (!reading.contains(gid)) {
            unread.add(gid);
        }
    }

    public synchronized void setReading(Context context, long gid, boolean isReading) {
        // Starting to read clears the unread mark; stopping leaves the mark cleared.
        if (isReading) {
            reading.add(gid);
            unread.remove(gid);
        } else {
            reading.remove(gid);
        }
    }
}
