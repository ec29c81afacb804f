/*
 * Final task step that reads the update count from the first argument of the result and turns it
 * into shelf tips and a tab notification. It returns null, so nothing is passed further. A
 * missing, null or non-Integer argument is caught and logged, and the tip logic is skipped.
 */
package app.bookshelf;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.ui.toast.ToastBuilder;
import app.novel.tasks.Logger;
import app.novel.tab.NovelTabManager;
import text.StringUtils;
import app.task.core.ResultTransformer;
import app.task.core.TaskResult;

public class ShelfUpdateCountTask extends ResultTransformer {
    public final NovelBookShelfTab tab;

    public ShelfUpdateCountTask(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public TaskResult transform(TaskResult result) {
        Object[] params = result.getArgs();
        try {
            int updateCount = (Integer) params[0];
            NovelBookShelfTab.beginUpdateCount(tab);
            Logger.debug("NovelBookShelfTab", "PageSource=" + tab.getIndex() + ",updateCount=" + updateCount + ",isCurrent=" + NovelBookShelfTab.isCurrent + ",DisplayTip=" + NovelBookShelfTab.getDisplayTip(tab));
            // On tab index 2 while it is current, a pending display tip is shown as a toast only
            // when there are no new updates, and it is then cleared either way.
            if (tab.getIndex() == 2 && NovelBookShelfTab.isCurrent) {
                if (updateCount == 0 && !TextUtils.isEmpty(NovelBookShelfTab.getDisplayTip(tab))) {
                    ToastBuilder.make(NovelBookShelfTab.getActivityContext(tab), NovelBookShelfTab.getDisplayTip(tab)).show(false);
                }
                NovelBookShelfTab.setDisplayTip(tab, (String) null);
            }
            NovelBookShelfTab.showTip(tab, true, NovelBookShelfTab.buildTip(tab, updateCount));
            // When the tab is not current, a positive count notifies the tab manager and keeps the
            // built tip, which the branch above shows on a later run with zero updates.
            if (tab.getIndex() == 2 && updateCount > 0 && !NovelBookShelfTab.isCurrent) {
                NovelTabManager.getInstance().notifyEvent("1", 0);
                NovelBookShelfTab.setDisplayTip(tab, NovelBookShelfTab.buildTip(tab, updateCount));
            }
        } catch (Exception e) {
            Logger.error("NovelBookShelfTab", StringUtils.startBuilder("get task params error").append(e.getMessage()).toString());
        }
        return null;
    }
}
