package reader.text.view;

/**
 * What a page holds: ready text, a loading or error placeholder, or one of the inserted pages
 * (ad, comment, recommendation, banner, thanks).
 */
public enum PageErrorType {
    /**
     * Only Ready passes PageItem.isReady; a page of any other kind is neither complete nor a tail
     * page.
     */
    Ready,
    Empty,
    Failed_Data,
    Failed_Login,
    Failed_Pay,
    UNSHELVE,
    CHAPTER_TITLE_HAS_FILTER,
    LOADING_TOP,
    LOADING_BOTTOM,
    LOADING_TOP_ERROR,
    LOADING_BOTTOM_ERROR,
    AD,
    CHAPTER_END_COMMENT,
    BOOKS_RECOMMEND,
    OPERATE_BANNER,
    BOOK_TAIL_THANKS
}
