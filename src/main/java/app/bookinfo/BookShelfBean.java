/*
 * Holds a bookshelf entry's id and title, and optionally the full BookInfoBean it was built from.
 * The fields are simply stored and returned, with no checks.
 */
package app.bookinfo;

import com.smart.app.jijia.novel.entity.BookInfoBean;

/**
 * 书籍信息
 */

public class BookShelfBean {
    private String bookId;
    private String bookTitle;
    /**
     * Package-private and has no setter, so only the BookInfoBean constructor or code in this
     * package sets it.
     */
    BookInfoBean bookInfo;


    public String getBookId() {
        return bookId;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }


    public BookShelfBean() {
    }

    public BookShelfBean(String bookId, String bookTitle) {
        this.bookId = bookId;
        this.bookTitle = bookTitle;
    }

    /**
     * bookInfo must not be null, since its id is read at once. The title stays null on this path.
     */
    public BookShelfBean(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
        this.setBookId(bookInfo.getBookId());
    }
}
