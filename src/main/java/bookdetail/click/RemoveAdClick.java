/*
 * Installs, when run() executes, a click handler on the small remove-ad view that passes the
 * stored book to the view's remove-ad listener.
 */
package bookdetail.click;

import android.view.View;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;

public class RemoveAdClick implements Runnable {
    public final NovelBookDetailRemoveAdViewSmall removeAdView;
    public final BookDetailEvent book;

    public RemoveAdClick(final NovelBookDetailRemoveAdViewSmall removeAdView,
                         final BookDetailEvent book) {
        this.removeAdView = removeAdView;
        this.book = book;
    }

    @Override
    public void run() {
        removeAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Fetched on each click, so the listener in place at that moment is used; with
                // none set, the click has no effect.
                NovelBookDetailRemoveAdViewSmall.RemoveAdListener listener = removeAdView.listener;
                if (listener != null) {
                    listener.onRemoveAdClick(book);
                }
            }
        });
    }
}
