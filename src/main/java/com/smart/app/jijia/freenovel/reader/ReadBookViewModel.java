package com.smart.app.jijia.freenovel.reader;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import com.smart.app.jijia.freenovel.utils.DatabaseHolder;

import app.history.HistoryRepository;

/**
 * Shelf state of the book open in the reader: whether it is in the shelf, adding and saving it; the
 * opening goes into the reading history.
 */
public class ReadBookViewModel extends ViewModel {
    private final BookshelfRepository repository = new BookshelfRepository();
    private final HistoryRepository history = new HistoryRepository();
    private final MutableLiveData<Boolean> inShelf = new MutableLiveData<>();
    private final MutableLiveData<Boolean> bookmark = new MutableLiveData<>();
    /** Set by addBook so the next shelf result shows one toast. */
    public boolean addNotified;
    /** Set while the reader is exiting, so the shelf result leads to the exit prompt. */
    public boolean exitFlow;

    public LiveData<Boolean> bookmarkState() {
        return bookmark;
    }

    public MutableLiveData<Boolean> inShelfState() {
        return inShelf;
    }

    /**
     * A null book leaves both LiveData values unset and writes no history.
     */
    public void initBook(BookInfoBean bookInfo) {
        if (bookInfo != null) {
            loadBook(bookInfo.getBookId());
            // the reading history lists books by the time they were last opened
            bookInfo.setFinalDate(System.currentTimeMillis());
            history.updateBookHistory(bookInfo);
        }
    }

    public void loadBook(String bookId) {
        boolean in = repository.isInShelf(bookId);
        // Both values come from one shelf lookup. setValue must run on the main thread.
        bookmark.setValue(in);
        inShelf.setValue(in);
    }

    public void addBook(BookInfoBean bookInfo) {
        // The flag is set before the repository call, whatever that call does.
        addNotified = true;
        repository.addBook(bookInfo);
    }

    /** Stores the reading position: on the shelf book, or else on the book the reading history lists. */
    public void saveBook(BookInfoBean bookInfo) {
        // A null bookInfo throws here. A shelf book is rewritten with its current position;
        // otherwise the row is replaced by id, and a book without an id is not stored at all.
        if (repository.isInShelf(bookInfo.getBookId())) {
            repository.addBook(bookInfo);
        } else if (bookInfo.getBookId() != null) {
            DatabaseHolder.getDaoSession().getBookInfoBeanDao().insertOrReplace(bookInfo);
        }
    }
}
