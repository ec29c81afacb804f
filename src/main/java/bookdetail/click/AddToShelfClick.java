/*
 * Installs, when run() executes, a click handler on the large add-to-shelf view that hands the
 * stored book to the view's listener.
 */
package bookdetail.click;

import android.view.View;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

public class AddToShelfClick implements Runnable {
    public final NovelBookDetailAddToShelfViewLarge addToShelfView;
    public final BookDetailEvent book;

    public AddToShelfClick(final NovelBookDetailAddToShelfViewLarge addToShelfView,
                           final BookDetailEvent book) {
        this.addToShelfView = addToShelfView;
        this.book = book;
    }

    @Override
    public void run() {
        addToShelfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Read at click time rather than in run(), so a listener set later still receives
                // clicks; while it is null the click is dropped.
                NovelBookDetailAddToShelfViewLarge.ShelfListener listener = addToShelfView.listener;
                if (listener != null) {
                    listener.onAddToShelfClick(book);
                }
            }
        });
    }
}
