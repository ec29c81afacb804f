/*
 * Installs, when run() executes, a click handler on the large start-read view that passes the
 * stored book to the view's start-read listener.
 */
package bookdetail.click;

import android.view.View;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;

public class StartReadClick implements Runnable {
    public final NovelBookDetailStartReadViewLarge startReadView;
    public final BookDetailEvent book;

    public StartReadClick(final NovelBookDetailStartReadViewLarge startReadView,
                          final BookDetailEvent book) {
        this.startReadView = startReadView;
        this.book = book;
    }

    @Override
    public void run() {
        startReadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Looked up per click instead of at wiring time, so a listener attached later
                // still gets the book; null means the click is ignored.
                NovelBookDetailStartReadViewLarge.StartReadListener listener = startReadView.listener;
                if (listener != null) {
                    listener.onStartReadClick(book);
                }
            }
        });
    }
}
