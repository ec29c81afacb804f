/*
 * Runnable that shows the reader's error page, but only while the adapter is missing or has not
 * yet created its view holders. On first use it creates the error view, colored for night mode,
 * adds it to the reader view and then keeps reusing it. Each run makes the error view visible,
 * reloads it for index and installs a new retry listener.
 */
package app.reader.tasks;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import reader.page.error.ReaderErrorPageView;

public class ErrorViewTask implements Runnable {
    public final int index;
    public final LiteReaderView view;

    public ErrorViewTask(LiteReaderView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        if (LiteReaderView.getAdapter(this.view) == null || !LiteReaderView.getAdapter(this.view).holderCreated) {
            // The error view is stored on the reader view, so later runs find it and skip creating
            // and adding a second one.
            if (LiteReaderView.getErrorView(this.view) == null) {
                boolean isNightMode = LiteReaderView.isNightMode(this.view);
                LiteReaderView.setErrorView(this.view, new ReaderErrorPageView(this.view.getContext(), isNightMode));
                this.view.addView(LiteReaderView.getErrorView(this.view));
            }

            LiteReaderView.getErrorView(this.view).setVisibility(View.VISIBLE);
            LiteReaderView.getErrorView(this.view).reload(index);
            // Network and book retries go to handleErrorAction, and a general retry asks the host
            // to reload the chapter when a host exists. Chapter retry and return to source do
            // nothing.
            LiteReaderView.getErrorView(this.view).setOnErrorRetryListener(new ReaderErrorPageView.RetryListener() {
                @Override
                public void onChapterRetry() {
                }

                @Override
                public void onNetworkRetry() {
                    LiteReaderView.handleErrorAction(ErrorViewTask.this.view);
                }

                @Override
                public void onBookRetry() {
                    LiteReaderView.handleErrorAction(ErrorViewTask.this.view);
                }

                @Override
                public void onRetry() {
                    if (LiteReaderView.getHost(ErrorViewTask.this.view) != null) {
                        LiteReaderView.getHost(ErrorViewTask.this.view).reloadChapter();
                    }
                }

                @Override
                public void onReturnToSource() {
                }
            });
        }
    }
}
