package category;

import com.smart.app.jijia.novel.entity.BookInfoBean;

/**
 * Category names that the reader's statistics report for a book.
 */
public class SortUtils {
    /**
     * The book must not be null, and the same holds for getSecondSort.
     */
    public static String getFirstSort(BookInfoBean book) {
        return book.getParentClassName();
    }

    public static String getSecondSort(BookInfoBean book) {
        return book.getChildClassName();
    }

    public static String getSourceName(String source) {
        // A null source becomes an empty string, so the statistics never get null.
        return source == null ? "" : source;
    }
}
