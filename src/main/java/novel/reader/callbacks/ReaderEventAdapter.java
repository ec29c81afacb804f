/*
 * Forwards any reader event to ReaderPanel.onReaderEvent for its panel; the event is only cast to
 * ReaderEvent, which throws for other types, and is not passed on.
 */
package novel.reader.callbacks;

import callback.EventCallback;
import listener.ReaderEvent;
import vendor.vendor.novel.view.ReaderPanel;

/**
 * 阅读器事件适配器
 *
 */

public class ReaderEventAdapter implements EventCallback {

    public final ReaderPanel target;

    public ReaderEventAdapter(ReaderPanel target) {
        this.target = target;
    }

    @Override
    public void onEvent(Object event) {
        ReaderEvent readerEvent = (ReaderEvent) event;
        ReaderPanel.onReaderEvent(target);
    }
}
