/*
 * Coordinates bookshelf synchronization between the local book store and the cloud. syncBookShelf
 * chooses one of four routes: a logged-out shelf sync, a cloud-sync task, an upload of cached
 * books, or a plain server fetch. syncItem and syncItems start CloudSyncTask instances and count
 * each one in pendingCount. The two merge methods fold a server book list into the local rows, and
 * the delete variant also drops local books the server no longer has.
 */
package app.novel.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;

import app.novel.BaseModel;
import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import reader.repository.ReaderCache;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import app.novel.store.BookDataStore;
import app.novel.store.DeleteBooksArrayOp;
import app.novel.tasks.Logger;
import prefs.PrefsHelper;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.shelf.ShelfCacheHolder;
import app.novel.ui.toast.ToastBuilder;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.example.novelaarmerge.R;
import novel.util.BaseTask;
import novel.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BookShelfSync {

    // 已启动的云同步任务数
    public static int pendingCount = 0;

    /**
     * Returns the count as it was before decrementing, so the call that takes pendingCount from 1
     * to 0 sees 1.
     */
    public static int decrementPending() {
        return pendingCount--;
    }

    public static boolean hasPending() {
        return pendingCount > 0;
    }

    /**
     * 同步书架（未登录时直接拉取书架；已登录时优先执行云同步任务，否则拉取服务器书架）
     */
    public static void syncBookShelf(Context context, ResultCallback<BookShelfData> callback,
                                     ResultCallback<BookShelfData> fallback, boolean isMerge, boolean asRetryMode, String source) {
        // Without an account uid, the server timestamps are dropped and the stored shelf is sent
        // through NovelSyncShelfTask. Only callback is used on this route, and no cloud task is
        // counted.
        if (TextUtils.isEmpty(NovelUtils.getAccountUid())) {
            clearServerTimeStamp();
            BaseTask task = new NovelSyncShelfTask(SyncBookItem.fromShelf(BookDataStore.getInstance().queryShelfBooks()), isMerge, source);
            task.callback = callback;
            task.executeAsync();
            return;
        }
        final CloudSyncTask cloudTask;
        // In retry mode, a CloudSyncTask built from source alone is tried first. If it starts,
        // FinishSyncCallback receives fallback and the method returns; otherwise control falls
        // through to the cache step.
        if (asRetryMode) {
            cloudTask = new CloudSyncTask(source);
            cloudTask.callback = new FinishSyncCallback(fallback, isMerge, source, asRetryMode);
            boolean started = cloudTask.executeAsync();
            if (started) {
                pendingCount++;
            }
            if (started) {
                return;
            }
        }
        // Books parked in ShelfCacheHolder, for example by uploadReadProgress when its upload
        // could not start, are uploaded as one list before any server fetch.
        List<BaseModel> cache = ShelfCacheHolder.shelfCache.getShelfList();
        if (cache != null && !cache.isEmpty()) {
            final ResultCallback<String> resultCallback = new MergeSyncCallback(cache, fallback, isMerge, source, asRetryMode);
            if (syncItems(cache, resultCallback, source)) {
                return;
            }
        }
        // Reached only when no earlier step started a task. The server shelf is then fetched
        // straight into fallback.
        BaseTask fetchTask = new NovelShelfGetTask(isMerge, source, asRetryMode);
        fetchTask.callback = fallback;
        fetchTask.executeAsync();
    }

    // ---- uploadReadProgress ----

    public static void uploadReadProgress(ReadProgress readProgress) {
        // A null progress or a negative percentage is ignored; NaN passes because !(x < 0) is true
        // for it.
        if (readProgress != null && !(readProgress.percentage < 0.0F)) {
            OnlineBookInfo book = new OnlineBookInfo(readProgress);
            if (TextUtils.isEmpty(NovelUtils.getAccountUid())) {
                clearServerTimeStamp();
                return;
            }
            // For pirateReadExp progress, currentChapter becomes a JSON string holding the chapter
            // title, js params, site url, chapter id and the cached hijack id for this book.
            // ShelfSyncTask reads the title and chapter id back out of it. An exception skips the
            // replacement.
            if (readProgress.pirateReadExp) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("hijack_current_chapter_title", readProgress.chapterName);
                    object.put("hijack_jsparam", readProgress.jsParams);
                    object.put("hijack_website_url", readProgress.websiteUrl);
                    object.put("hijack_chapter_id", readProgress.chapterId);
                    ReaderCache hijackIdCache = ReaderCache.getInstance();
                    String key = String.valueOf(readProgress.id);
                    object.put("hijackid", (String) hijackIdCache.hijackIds.get(key));
                    book.currentChapter = object.toString();
                } catch (Exception e) {}
            }
            // If the upload task cannot start, the book goes into the shelf cache so that a later
            // syncBookShelf uploads it.
            if (!syncItem(book, new UploadSyncCallback(true, book), "")) {
                ShelfCacheHolder.shelfCache.addToShelf(book);
            }
        }
    }

    // ---- syncItem ----

    public static boolean syncItem(BaseModel model, ResultCallback<String> callback, String taskKey) {
        // pendingCount rises only when executeAsync reports that the task started. Returns false
        // for a null model or a task that did not start.
        if (model != null) {
            BaseTask task = new CloudSyncTask(model, taskKey);
            task.callback = callback;
            boolean started = task.executeAsync();
            if (started) {
                pendingCount++;
            }
            return started;
        } else {
            return false;
        }
    }

    /**
     * All models go into one CloudSyncTask, so pendingCount grows by one per list. An empty list
     * starts nothing and returns false.
     */
    public static boolean syncItems(List<BaseModel> models, ResultCallback<String> callback, String taskKey) {
        if (!models.isEmpty()) {
            BaseTask task = new CloudSyncTask(models, taskKey);
            task.callback = callback;
            boolean started = task.executeAsync();
            if (started) {
                pendingCount++;
            }
            return started;
        } else {
            return false;
        }
    }

    /**
     * Removes every key in NOVEL_SP_BOOK_SHELF that contains key_shelf_server_time_stamp. When the
     * preferences are missing, an empty map is used and nothing is removed.
     */
    public static void clearServerTimeStamp() {
        SharedPreferences sp = PrefsHelper.getPrefs("NOVEL_SP_BOOK_SHELF").sharedPreferences;
        Map<String, ?> all = sp == null ? new HashMap<>(0) : sp.getAll();
        for (String key : all.keySet()) {
            if (key == null || !key.contains("key_shelf_server_time_stamp")) continue;
            SharedPreferences sp2 = PrefsHelper.getPrefs("NOVEL_SP_BOOK_SHELF").sharedPreferences;
            if (sp2 == null) continue;
            sp2.edit().remove(key).apply();
        }
    }

    // ---- runSyncTask ----

    public static void runSyncTask(ResultCallback callback, boolean isMerge, String taskKey, boolean asRetryMode) {
        // Same server fetch as the last step of syncBookShelf, with no account or cache checks.
        BaseTask task = new NovelShelfGetTask(isMerge, taskKey, asRetryMode);
        task.callback = callback;
        task.executeAsync();
    }

    // ---- mergeLocalShelf ----

    public static void mergeLocalShelf(List<OnlineBookInfo> remote) {
        // When the cuid's cloud flag is unset, the shelf tab is shown and an account is signed in,
        // the flag is set and the success toast appears.
        Context ctx = NovelAppHelper.getContext();
        boolean cloudSyncDone = NovelPrefs.getCloudFlag(NovelUtils.getCuid());
        if (!cloudSyncDone && NovelBookShelfTab.shelfTabShown && !TextUtils.isEmpty(NovelUtils.getAccountUid())) {
            NovelPrefs.setCloudSyncFlag(NovelUtils.getCuid());
            ToastBuilder.create(ctx, R.string.novel_cloud_sync_success_tip).show(false);
        }

        List<OnlineBookInfo> local = BookDataStore.getInstance().getAllBooks2();
        LongSparseArray<OnlineBookInfo> remoteMap = new LongSparseArray<>();
        for (OnlineBookInfo b : remote) {
            remoteMap.put(b.gid, b);
        }
        // The loop below removes every local gid from this clone, so afterwards it holds only the
        // server books that have no local row.
        LongSparseArray<OnlineBookInfo> localOnly = remoteMap.clone();
        List<OnlineBookInfo> toSave = new ArrayList<>();
        for (OnlineBookInfo lb : local) {
            OnlineBookInfo rb = localOnly.get(lb.gid);
            localOnly.remove(lb.gid);
            // A matching local book takes its chapter, time, cover, new-flag and title fields from
            // the server and is marked add with status 1. It gets a fresh operateTime only when
            // its status was 2.
            if (rb != null) {
                lb.newChapter = rb.newChapter;
                lb.updateTime = rb.updateTime;
                lb.gid = rb.gid;
                lb.coverUrl = rb.coverUrl;
                lb.operateStatus = "add";
                if (lb.status == 2) {
                    lb.operateTime = System.currentTimeMillis();
                }
                lb.status = 1;
                lb.needNew = rb.needNew;
                lb.chapterTitle = rb.chapterTitle;
                toSave.add(lb);
            }
        }
        List<OnlineBookInfo> onlyLocal = new ArrayList<>();
        for (int i = 0; i < localOnly.size(); i++) {
            OnlineBookInfo b = localOnly.get(localOnly.keyAt(i));
            b.syncFlag = "0";
            onlyLocal.add(b);
        }
        // Example: local {1,2}, remote {2,3}. Book 2 is saved as updated, book 3 is inserted with
        // syncFlag 0, and book 1 stays as it is.
        BookDataStore.getInstance().saveBooks(toSave, null, onlyLocal);
    }

    // ---- mergeShelfWithDeletes ----

    public static void mergeShelfWithDeletes(List<OnlineBookInfo> remote) {
        // Same merge as mergeLocalShelf, but it also collects local gids to delete.
        Context ctx = NovelAppHelper.getContext();
        boolean cloudSyncDone = NovelPrefs.getCloudFlag(NovelUtils.getCuid());
        if (!cloudSyncDone && NovelBookShelfTab.shelfTabShown && !TextUtils.isEmpty(NovelUtils.getAccountUid())) {
            NovelPrefs.setCloudSyncFlag(NovelUtils.getCuid());
            ToastBuilder.create(ctx, R.string.novel_cloud_sync_success_tip).show(false);
        }

        List<OnlineBookInfo> local = BookDataStore.getInstance().getAllBooks2();
        LongSparseArray<OnlineBookInfo> remoteMap = new LongSparseArray<>();
        for (OnlineBookInfo b : remote) {
            remoteMap.put(b.gid, b);
        }
        LongSparseArray<OnlineBookInfo> localOnly = remoteMap.clone();
        List<Long> delIds = new ArrayList<>();
        List<OnlineBookInfo> toSave = new ArrayList<>();
        for (OnlineBookInfo lb : local) {
            OnlineBookInfo rb = localOnly.get(lb.gid);
            localOnly.remove(lb.gid);
            if (rb != null) {
                lb.newChapter = rb.newChapter;
                lb.updateTime = rb.updateTime;
                lb.gid = rb.gid;
                lb.coverUrl = rb.coverUrl;
                lb.operateStatus = "add";
                if (lb.status == 2) {
                    lb.operateTime = System.currentTimeMillis();
                }
                lb.status = 1;
                lb.needNew = rb.needNew;
                lb.chapterTitle = rb.chapterTitle;
                toSave.add(lb);
            } else if (remoteMap.get(lb.gid) == null
                    && !TextUtils.equals(lb.uid, "anonymous")
                    && lb.gid > 0) {
                // A second local row with an already matched gid is still found in remoteMap, so
                // it is neither updated nor deleted. Anonymous-uid rows and non-positive gids are
                // never deleted.
                delIds.add(lb.gid);
            }
        }
        List<OnlineBookInfo> onlyLocal = new ArrayList<>();
        for (int i = 0; i < localOnly.size(); i++) {
            OnlineBookInfo b = localOnly.get(localOnly.keyAt(i));
            b.syncFlag = "0";
            onlyLocal.add(b);
        }
        // Example: local {1, 2, 5 anonymous}, remote {2,3}. Book 2 is updated, 3 is inserted, 1 is
        // deleted and 5 is kept.
        BookDataStore.getInstance().saveBooks(toSave, delIds, onlyLocal);
    }

    // ---- deleteByIds ----

    public static void deleteByIds(List<String> ids) {
        // An id that fails Long.parseLong is logged and leaves 0 in its slot, and that 0 is still
        // passed to DeleteBooksArrayOp.
        if (ids == null || ids.isEmpty()) return;
        long[] longIds = new long[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            try {
                longIds[i] = Long.parseLong(id);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        BookDataStore store = BookDataStore.getInstance();
        store.changed = true;
        if (longIds.length > 0) {
            store.runDbTask(new DeleteBooksArrayOp(store, longIds), null);
        }
    }

    // ---- parseChapterIndex ----

    public static int parseChapterIndex(String rpsKey) {
        // Reads the integer between the first ':' and the first '_'. Example: "rps:42_0:0:0" gives
        // start 4, end 6 and the result 42. A missing colon or underscore, '_' before ':', or
        // non-digits all give -1.
        if (TextUtils.isEmpty(rpsKey)) {
            return -1;
        } else {
            int start = rpsKey.indexOf(":") + 1;
            int end = rpsKey.indexOf("_");
            if (start <= 0 || end < 0 || start > end) {
                return -1;
            }
            String sub = rpsKey.substring(start, end);
            try {
                return Integer.parseInt(sub);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    public static ResultCallback<String> createCallback(List<BaseModel> models, boolean b) {
        return new DeleteSyncCallback(b, models);
    }

    // ---- addBookToShelf ----
    public static void addBookToShelf(long bookId) {
        // Acts only when no account uid is set. For a positive id it notifies ReaderManager,
        // deletes the row and removes the book's files. deleteBooks(bookId) then runs for any id.
        if (TextUtils.isEmpty(NovelUtils.getAccountUid())) {
            Context ctx = NovelAppHelper.getContext();
            if (bookId > 0) {
                ReaderManager.getInstance(ctx).onLegacyOption(String.valueOf(bookId), 1);
                BookDataStore.getInstance().deleteBooks(true, bookId);
                NovelUtils.deleteBookDirectoryFile(String.valueOf(bookId));
                app.novel.reader.BookDirs.deleteGidDir(bookId);
            }
            BookDataStore.getInstance().deleteBooks(bookId);
        }
    }

    // ---- buildRpsKey ----
    public static String buildRpsKey(long bookId) {
        // Returns null for -1 and 0. Otherwise it builds rps:<n>_0:0:0, which parseChapterIndex
        // reads back as n; for example 12 gives "rps:12_0:0:0".
        if (bookId == -1 || bookId == 0) {
            return null;
        }
        return "rps:" + bookId + "_" + 0 + ":" + 0 + ":" + 0;
    }


}
