/*
 * Switches the novel home screen's title bar to match a tab tag sent from the web page and logs a
 * click event for it. Each recognised tag sets title bar visibility and either fixed colours or
 * the shelf theme, adjusts the title bar when it exists, and logs. The person and shelf tags also
 * call back into the activity. Unknown tags do nothing.
 */
package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;
import app.novel.core.framework.BaseNovelActivity.BarPosition;

/**
 * 按网页传来的标签切换小说首页的标题栏状态并打点
 */

public class NovelTabSwitcher {
    public final NovelHomeActivity activity;

    public NovelTabSwitcher(NovelHomeActivity activity) {
        this.activity = activity;
    }

    public void switchTab(String tag) {
        // Switching on a String throws NullPointerException for a null tag, so callers must pass a
        // non-null tag.
        switch (tag) {
            case "book_store":
                activity.showTitleBar(true);
                activity.setTitleBarColor(NovelUtils.getColor(R.color.GC86));
                activity.setTitleBarBackground(R.color.novel_color_transparent);
                // Title bar changes are skipped when the bar is null, but visibility, colours and
                // the log event still apply.
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    // The title is stored through setTitleText and then read back with
                    // getTitleText, so the activity's stored title and the bar match.
                    NovelHomeActivity.setTitleText(activity, "免费书城");
                    NovelHomeActivity.getTitleBar(activity).setTitle(NovelHomeActivity.getTitleText(activity));
                    NovelHomeActivity.getTitleBar(activity).setAction(NovelHomeActivity.getTitleBarAction(activity));
                    BarPosition position = BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(activity).setExtraVisibility(View.GONE);
                }
                novel.stats.NovelUtils.logEventWithComefrom(NovelHomeActivity.UBC_VALUE, "click", "shelf", "book_store", null, null, null);
                break;
            // Hides the title bar, so no title bar fields are changed; the activity's personal tab
            // handler runs after logging.
            case "person":
                activity.showTitleBar(false);
                activity.setTitleBarColor(NovelUtils.getColor(R.color.GC86));
                activity.setTitleBarBackground(R.color.novel_color_transparent);
                novel.stats.NovelUtils.logEventWithComefrom(NovelHomeActivity.UBC_VALUE, "click", "shelf", "novel_personal", null, null, null);
                NovelHomeActivity.onPersonalTabSelected(activity);
                break;
            // free, recom and vip keep the current title text and only reset the action and hide
            // the extra area.
            case "free":
                activity.showTitleBar(true);
                activity.setTitleBarColor(NovelUtils.getColor(R.color.GC86));
                activity.setTitleBarBackground(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.getTitleBar(activity).setAction(NovelHomeActivity.getTitleBarAction(activity));
                    BarPosition position = BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(activity).setExtraVisibility(View.GONE);
                }
                novel.stats.NovelUtils.logEventWithComefrom(NovelHomeActivity.UBC_VALUE, "click", "shelf", "free", null, null, null);
                break;
            case "recom":
                activity.showTitleBar(true);
                activity.setTitleBarColor(NovelUtils.getColor(R.color.GC86));
                activity.setTitleBarBackground(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.getTitleBar(activity).setAction(NovelHomeActivity.getTitleBarAction(activity));
                    BarPosition position = BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(activity).setExtraVisibility(View.GONE);
                }
                // The logged label here is selected rather than the tag recom, just as person logs
                // novel_personal.
                novel.stats.NovelUtils.logEventWithComefrom(NovelHomeActivity.UBC_VALUE, "click", "shelf", "selected", null, null, null);
                break;
            // Unlike the other tabs, vip logs no click event.
            case "vip":
                activity.showTitleBar(true);
                activity.setTitleBarColor(NovelUtils.getColor(R.color.GC86));
                activity.setTitleBarBackground(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.getTitleBar(activity).setAction(NovelHomeActivity.getTitleBarAction(activity));
                    BarPosition position = BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(activity).setExtraVisibility(View.GONE);
                }
                break;
            case "shelf":
                activity.showTitleBar(true);
                // The shelf tab uses the shelf theme in place of the fixed colour and transparent
                // background used by the other tabs.
                activity.applyTheme(NovelHomeActivity.getShelfTheme(activity), false);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.setTitleText(activity, "书架");
                    NovelHomeActivity.getTitleBar(activity).setTitle(NovelHomeActivity.getTitleText(activity));
                    BarPosition position = BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(activity).setExtraVisibility(View.GONE);
                }
                novel.stats.NovelUtils.logEventWithComefrom(NovelHomeActivity.UBC_VALUE, "click", "shelf", "shelf", null, null, null);
                // After logging, the activity is told the shelf tab was selected and then the
                // shelf is refreshed, in that order.
                activity.onShelfTabSelected();
                NovelHomeActivity.refreshShelf(activity);
                break;
            default:
                break;
        }
    }
}
