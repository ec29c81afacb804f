package app.novel.floatguide;

import android.app.Activity;

/**
 * What the free-ad purchase dialog acts for: the activity that shows it (finished when the dialog
 * ends) and the book (empty for the reader page).
 */
public class BuyAuthInfo {
    public Activity activity;
    /**
     * Empty, not null, when the dialog is for the reader page.
     */
    public String bookId;

    public BuyAuthInfo(Activity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }
}
