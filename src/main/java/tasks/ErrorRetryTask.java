package tasks;

import app.reader.tasks.ErrorPageRetryHandler;
import reader.page.error.ReaderErrorPageView;
import reader.page.holder.ErrorViewHolder;
import reader.text.view.PageItem;

/**
 * The retry listener of a lite reader error page: every retry goes to the holder's retry handler
 * with the page and position it was bound with (the handler picks what to reload by error type).
 */
public class ErrorRetryTask implements ReaderErrorPageView.RetryListener {

    public final ErrorViewHolder holder;
    public final PageItem data;
    public final int pos;

    public ErrorRetryTask(ErrorViewHolder holder, PageItem data, int pos) {
        this.holder = holder;
        this.data = data;
        this.pos = pos;
    }

    private void retry() {
        ErrorPageRetryHandler handler = ErrorViewHolder.getRetryHandler(holder);
        if (handler != null) {
            handler.handleError(data, pos);
        }
    }

    @Override
    public void onNetworkRetry() {
        retry();
    }

    @Override
    public void onBookRetry() {
        retry();
    }

    @Override
    public void onChapterRetry() {
        retry();
    }

    /** The lite reader's error page has no source page to go back to. */
    @Override
    public void onReturnToSource() {
    }

    @Override
    public void onRetry() {
        retry();
    }
}
