/*
 * Runs as a task step after shelf data arrives from the server. It refreshes the ShelfRefresher,
 * counts shelf books that should show an update tip, merges the server books into local storage
 * and applies tip alerts to history books. A refresh merges with deletes, while a normal load
 * merges, deletes the ids in tags and compares recommend counts. It then updates the shelf view
 * and stores the update count as the single argument on the result, in the form
 * ShelfUpdateCountTask reads as params[0].
 */
package app.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.home.BookShelfManager;
import app.novel.store.BookDataStore;
import app.novel.store.NewTipAlertControl;
import app.task.core.ResultTransformer;
import app.task.core.TaskResult;
import base.common.novel.data.shelf.ShelfRefresher;
import novel.stats.NovelUtils;
import prefs.PrefsHelper;
import app.novel.task.BookShelfSync;

/**
 * Task: update local shelf storage from server data and sync UI.
 * <p>
 * 任务：根据服务器数据更新本地书架存储并同步 UI。
 */
public class ShelfRefreshTask extends ResultTransformer {
    public final NovelBookShelfTab tab;
    public final BookShelfData data;
    public final boolean isRefresh;

    public ShelfRefreshTask(NovelBookShelfTab tab, BookShelfData data, boolean isRefresh) {
        this.tab = tab;
        this.data = data;
        this.isRefresh = isRefresh;
    }

    @Override
    public TaskResult transform(TaskResult result) {
        ShelfRefresher.getInstance(NovelBookShelfTab.getActivityContext(tab)).refresh();
        int updateCount = 0;
        // Only the keys of the tip cache are used, as the set passed to isTipAlertBook.
        Set<String> tipCache = NewTipAlertControl.getInstance().loadTipCache().keySet();
        // Null data or null books leaves the update count at zero.
        for (int i = 0; data != null && data.books != null && i < data.books.size(); i++) {
            OnlineBookInfo book = data.books.get(i);
            long bookId = book.gid;
            // A server book adds to the count only if it is already in the tab's shelf map and
            // isTipAlertBook accepts it. For example, five server books with three on the shelf,
            // two of those flagged, give updateCount 2.
            if (NovelBookShelfTab.getShelfBookMap(tab) != null && NovelBookShelfTab.getShelfBookMap(tab).containsKey(bookId)) {
                if (NovelBookShelfTab.isTipAlertBook(tab, book, tipCache)) {
                    updateCount++;
                }
            }
        }
        if (data != null) {
            List<OnlineBookInfo> books = data.books;
            if (isRefresh) {
                if (books != null && !books.isEmpty()) {
                    // On a refresh a null or empty list is skipped entirely, so nothing is merged.
                    BookShelfSync.mergeShelfWithDeletes(data.books);
                }
            } else {
                if (books != null) {
                    BookShelfSync.mergeLocalShelf(books);
                }
                // In a normal load the tags list is treated as ids to delete.
                List<String> delete = data.tags;
                if (delete != null && !delete.isEmpty()) {
                    BookShelfSync.deleteByIds(data.tags);
                }
                int localRecommend = BookShelfManager.getInstance().getRecommendCount();
                int serverRecommend = account.NovelUtils.parseIntOrDefault(data.cursor);
                // The shelf counts as in sync when the local recommend count is 0 or equals the
                // server count parsed from cursor, or when sync work is pending. For example,
                // local 3 and server 5 with nothing pending logs the show event and clears the
                // stored server timestamp.
                boolean synced = localRecommend == 0 || localRecommend == serverRecommend;
                if (!synced) {
                    synced = BookShelfSync.pendingCount > 0;
                }
                if (!synced) {
                    NovelUtils.logEventWithComefrom(NovelBookShelfTab.getComefrom(tab), "show", "shelf", "tuodi", null, null, null);
                    PrefsHelper.getPrefs("NOVEL_SP_BOOK_SHELF").putString(NovelUtils.shelfServerTimeStampKey(), "");
                }
            }
        }
        if (data != null && data.historyBooks != null && data.historyBooks.size() > 0) {
            // One snapshot of all stored books is taken and reused for every history book.
            ArrayList<OnlineBookInfo> local = new ArrayList<>(BookDataStore.getInstance().getAllBooks().values());
            for (OnlineBookInfo book : data.historyBooks) {
                NovelBookShelfTab.applyTipAlert(tab, book, local);
            }
        }
        NovelBookShelfTab.updateShelfView(tab);
        Object[] args = {updateCount};
        TaskResult taskResult = result;
        // If the result carries no data object, the count is dropped and the result is returned
        // without arguments.
        if (taskResult.data != null) {
            taskResult.data.args = args;
        }
        return result;
    }
}
