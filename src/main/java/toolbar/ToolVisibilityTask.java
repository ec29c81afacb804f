package toolbar;

import android.text.TextUtils;

import tooldata.ApiResponse;

/**
 * Run on the UI thread for entries of icon type 7. It sets the toolbar badge from the label and
 * enables or disables the item according to the entry's enable field.
 */
public class ToolVisibilityTask implements Runnable {
    public final ToolBarPresenter presenter;
    public final String label;
    public final ApiResponse item;

    public ToolVisibilityTask(ToolBarPresenter presenter, String label, ApiResponse resp) {
        this.presenter = presenter;
        this.label = label;
        this.item = resp;
    }

    @Override
    public void run() {
        if (presenter.getToolHandler() == null) {
            return;
        }

        // An empty string becomes null for setBadgeText, and a null label stays null. For example,
        // "3" is passed on as "3".
        String value = "".equals(label) ? null : label;
        presenter.getToolHandler().setBadgeText(value);

        // TextUtils.equals accepts null. Only "0" disables and "1" enables the item; any other
        // value leaves it as it was.
        if (TextUtils.equals("0", item.enable)) {
            presenter.getToolHandler().disableItem();
        } else if (TextUtils.equals("1", item.enable)) {
            presenter.getToolHandler().enableItem();
        }
    }
}
