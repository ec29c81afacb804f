/*
 * Process-wide holder of list scroll state. getInstance lazily creates one instance under
 * double-checked locking. bindListView attaches the touch and scroll listeners that keep
 * isScrolling current, and updateKeyword tracks the last non-empty keyword.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ListView;

public class ListScrollManager {

    public static volatile ListScrollManager sInstance;

    public String keyword;

    /**
     * Written only by ListScrollListener: true during touch scroll or fling, false once the list
     * is idle.
     */
    public boolean isScrolling;

    public boolean isSticky;

    public ListView listView;

    public ListScrollManager() {
    }

    public static ListScrollManager getInstance() {
        if (sInstance == null) {
            synchronized (ListScrollManager.class) {
                if (sInstance == null) {
                    sInstance = new ListScrollManager();
                }
            }
        }
        return sInstance;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindListView(ListView listView) {
        // A null list is ignored, and binding the same list again returns early, so its listeners
        // are installed once; a different list replaces the stored reference.
        if (listView == null) {
            return;
        }

        if (this.listView == listView)
            return;

        this.listView = listView;
        listView.setOnTouchListener(new TouchListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    // Returns true when the keyword is empty or differs from the stored one.
    public boolean updateKeyword(String str) {
        if (TextUtils.isEmpty(str))
            return true;

        // Example: with "a" stored, "a" gives false and "b" gives true and stores "b"; empty input
        // returns true without overwriting the stored keyword.
        boolean result = !str.equals(keyword);
        keyword = str;

        return result;
    }
}
