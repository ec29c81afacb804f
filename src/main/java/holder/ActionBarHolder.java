package holder;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * Holds the title bar of a page, so that its template can be applied from outside the page.
 */
public class ActionBarHolder {
    /**
     * Not final: holders may swap the bar later, and it may be null.
     */
    public BdActionBar actionBar;

    public ActionBarHolder(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
