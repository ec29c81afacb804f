package app.novel.dialog2;

import java.util.List;

import app.novel.comments.RecommendBook;

/**
 * Receives a loaded page of recommended books, or an empty signal; isViewValid tells whether
 * the receiving view is still there.
 */
public interface ResultListener {
    void onEmpty();

    void onDataLoaded(List<RecommendBook> books);

    boolean isViewValid();
}
