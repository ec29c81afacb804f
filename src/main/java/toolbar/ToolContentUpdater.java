/*
 * Posted by ToolBarPresenter.loadTools for entries of icon type 10. It copies the entry's content
 * into the toolbar label and applies its visibility flag to toolbar item 10.
 */
package toolbar;

import android.text.SpannableString;

import tooldata.ApiResponse;

public class ToolContentUpdater implements Runnable {
    public final ToolBarPresenter presenter;
    public final ApiResponse item;

    public ToolContentUpdater(ToolBarPresenter presenter, ApiResponse resp) {
        this.presenter = presenter;
        this.item = resp;
    }

    @Override
    public void run() {
        // The update is dropped when the toolbar view is gone or the entry has no data.
        if (presenter.getToolHandler() == null || item.data == null) {
            return;
        }

        // The same content is set both as plain label text and as a SpannableString span.
        presenter.getToolHandler().setLabel(item.data.content);
        presenter.getToolHandler().setLabelSpan(new SpannableString(item.data.content));

        // Only "0" hides and "1" shows the item. Any other value, including null, leaves its
        // visibility unchanged.
        if ("0".equals(item.visible)) {
            presenter.getToolHandler().setItemVisible(10, false);
        } else if ("1".equals(item.visible)) {
            presenter.getToolHandler().setItemVisible(10, true);
        }
    }
}
