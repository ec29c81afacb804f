/*
 * Same wiring as for the start-read view, but for its exit-top variant: run() sets a click handler
 * that forwards the stored book to the variant's listener through onStartReadClick.
 */
package bookdetail.click;

import android.view.View;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;

public class StartReadExitTopClick implements Runnable {
    public final NovelBookDetailStartReadViewLargeExitTop exitTopView;
    public final BookDetailEvent book;

    public StartReadExitTopClick(final NovelBookDetailStartReadViewLargeExitTop exitTopView,
                                 final BookDetailEvent book) {
        this.exitTopView = exitTopView;
        this.book = book;
    }

    @Override
    public void run() {
        exitTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The listener is taken from the view at click time; if it is null the click does
                // nothing.
                NovelBookDetailStartReadViewLargeExitTop.StartReadExitTopListener listener = exitTopView.listener;
                if(listener != null) {
                    listener.onStartReadClick(book);
                }
            }
        });
    }
}
