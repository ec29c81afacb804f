package reader;

import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.freenovel.utils.StorageUtils;

import java.io.File;

/**
 * Tells whether a chapter's text is on disk, where the reader screen reads it:
 * files/chapters/&lt;bookId&gt;/&lt;index&gt;.txt.
 */
public final class ChapterCacheManager {

    private ChapterCacheManager() {
    }

    /** The file that holds the text of one chapter of a book. */
    public static File chapterFile(String bookId, int chapterIndex) {
        // A chapter maps to chapters/<bookId>/<index>.txt under the files directory; e.g. book
        // "b1", chapter 3 is chapters/b1/3.txt, with no zero padding.
        return new File(StorageUtils.getFilesDirPath(), "chapters/" + bookId + "/" + chapterIndex + ".txt");
    }

    /** Audio chapters keep no text file, so they never count as cached. */
    public static boolean isChapterCached(String bookName, String tag, BookChapterBean chapter, boolean isAudio) {
        if (chapter == null || isAudio) {
            return false;
        }
        // isFile() is false for a missing path and for a directory, so only a regular file counts
        // as cached.
        return chapterFile(chapter.getBookId(), chapter.getCurChapterIndex()).isFile();
    }
}
