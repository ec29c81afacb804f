/*
 * Builds and caches the bookshelf for a process-wide manager that getInstance creates lazily.
 * loadItems merges three sources into one list keyed by gid: text books from the download store,
 * online shelf books and offline download rows. It keeps that list in shelfItems until
 * BookDataStore's changed flag is set again. getSortedItems, getShelfCount, removeBooks and
 * isShelfEmpty all read or replace that cached list. Recommendation flags, temporary-free end
 * times, per-book download speed samples, multi-select ids and book type names are kept in
 * preference files or static maps beside the list. Toast and tip helpers show only when the caller
 * asks for it and a reader has been created.
 */
package app.novel.home;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.novel.reader.AdStats;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import bookbase.BookBase;
import app.novel.bridge.BookListHolder;
import app.novel.bridge.NovelNavigator;
import downloads.DownloadsContract;
import downloads.FileNameUtils;
import arch.task.TaskExecutor;
import app.novel.BaseModel;
import app.novel.BookInfo;
import app.novel.OnlineBookInfo;
import app.novel.WelfareInfo;
import popup.PopupHelper;
import popup.PopupTracker;
import app.novel.browser2.NovelAppHelper;
import app.novel.shelf.ShelfItem;
import app.novel.store.BookDataStore;
import app.novel.store.NewTipAlertControl;
import app.novel.task.BookShelfSync;
import app.novel.tasks.AbstractNovelTask;
import app.novel.tasks.Logger;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.novel.act.VipToastView;
import traffic.SpeedFormatter;
import novel.util.BaseTask;
import novel.util.NovelActivityUtils;
import app.shelf.adapter.BookShelfAdapter;
import app.novel.ui.toast.ToastBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 容器类，基于书架条目组装
 * 1、下载相关的条目
 * 2、在线阅读书籍的条目，构建
 * 3、离线下载本地文件，直接读取
 */
public class BookShelfManager {
    /**
     * Tag that refreshBook uses for its error log and that getLogTag returns.
     */
    public static final String LOG_TAG = "q";

    /**
     * Set by getInstance with a double-checked lock and cleared by resetInstance, so the next
     * getInstance builds a new manager.
     */
    public static BookShelfManager instance;

    /**
     * Maps gid to the last seen updateTime as a decimal string. loadOfflineItems,
     * buildDownloadItem and isChapterUpdated fill it, and removeBookCache turns an entry into a
     * tip key and drops it.
     */
    public HashMap<Long, String> chapterIdMap; //用于判断提示本地缓存更新

    /**
     * Only ever set to true in this class, by loadOfflineItems for a row that is still downloading
     * or still processing; nothing here sets it back to false.
     */
    public boolean hasDownloadJobs = false; //是否有正在下载的任务
    /**
     * Cached merged shelf. loadItems rebuilds it when the store reports a change or the list is
     * null or empty, and removeBooks swaps in a filtered copy.
     */
    public List<NovelBookShelfItemInfo> shelfItems; //书架条目
    /**
     * Keys are gids as decimal strings and values mirror the "recommend_state" preferences. Each
     * reader creates the map lazily, so it can be null until the first lookup.
     */
    public ConcurrentHashMap<String, Boolean> recommendStates = null;//缓存
    /**
     * Result of the last queryDownloads made in loadOfflineItems; getBookTitle searches it.
     */
    public ArrayList<BookInfo> offlineBooks;
    public BookShelfAdapter shelfAdapter;

    /**
     * The items flagged as recommended in the last getSortedItems call, in the order loadItems
     * returned them.
     */
    public List<NovelBookShelfItemInfo> recommendedItems;
    /**
     * Orders only the non-recommended items in getSortedItems.
     */
    public Comparator<ShelfItem> recommendComparator = new RecentTimeComparator(this);
    /**
     * Start timestamps in milliseconds for computeDownloadSpeed; static, so samples survive
     * resetInstance and are shared by every manager object.
     */
    public static LongSparseArray<Long> lastUpdateTimes;//各个书籍最后下载时间组
    /**
     * Byte counts from the previous speed sample of each gid; each new sample is subtracted from
     * these.
     */
    public static LongSparseArray<Long> lastDownloadedBytes;//各个书籍最后下载大小组
    /**
     * Last speed text that did not contain "0.00", reused when a fresh sample gives nothing
     * better.
     */
    public static LongSparseArray<String> lastSpeedText;//各个书籍最后下载速度组

    /**
     * Created on first use and filled by setTempBook.
     */
    public FreeTimeRecord tempBook;

    /**
     * Used by loadShelfBooks to order the recent books from the local store before they are passed
     * on.
     */
    public static Comparator<OnlineBookInfo> sortComparator = new LastReadComparator(); //排序

    /**
     * 通知弹出提示
     */
    public final void showTipView(Context context, String msg, boolean showToast) {
        // Shows nothing unless tips are wanted and a reader exists (see isEnabled).
        if(!isEnabled(showToast)){
            return;
        }
        // The popup is anchored on the shared VipToastView root; while that view is null no tip is
        // shown at all.
        View tipView = VipToastView.getInstance().rootView;
        if(tipView != null) {
            TextView msgView = VipToastView.getInstance().toastText;
            if(msgView != null){
                msgView.setText(msg);
            }
            ToastBuilder toastBuilder = new ToastBuilder(context);
            // Distance in pixels above the anchor at which the popup is placed, read from the
            // 135dp dimension resource.
            int offset = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_135dp);
            // The builder may leave popup null; then the text has been set but nothing is
            // displayed.
            if (toastBuilder.popup != null) {
                PopupHelper.prepare();
                PopupTracker.reset();
                PopupHelper.showAbove(toastBuilder.popup, tipView, offset);
            }
        }
    }

    public static AbstractNovelTask callback;
    /**
     * gid to type name. Selection helpers skip the preference type check for any gid that has a
     * non-empty entry here.
     */
    public static HashMap<Long,String> bookTypeCache;

    /**
     * Converts the first count online books into NovelBookInfo records and hands them to the
     * listener's service. A null or empty list still notifies, with null. The listener must be a
     * BookListHolder or the cast fails.
     */
    public static void notifyBookInfos(List list, ShelfLoadListener listener, int count){
        ArrayList<NovelBookInfo> infos = null;
        if(list != null &&  list.size() > 0){
            // A negative count makes the ArrayList constructor throw IllegalArgumentException.
            infos = new ArrayList<>(count);
            // Example: 5 books with count 3 gives 3 records; 2 books with count 3 gives 2. A null
            // element is skipped and not replaced, so the result can be shorter.
            int size = Math.min(list.size(), count);
            for (int i = 0; i< size;i++) {
                // The raw list is cast element by element, so every element must be an
                // OnlineBookInfo.
                OnlineBookInfo info = (OnlineBookInfo) list.get(i);
                NovelBookInfo novelInfo = new NovelBookInfo();
                if(info != null){
                    novelInfo.setName(info.bookName);
                    novelInfo.setCoverUrl(info.coverUrl);
                    novelInfo.setAuthor(info.author);
                    novelInfo.setProgress(info.viewProgress);
                    novelInfo.setCurrentChapterId(info.currentCid);
                    novelInfo.setCurrentChapterName(info.currentChapter);
                    novelInfo.setGid(info.gid);
                    infos.add(novelInfo);
                }
            }
        }
        if(listener != null) {
            NovelNavigator.notifyBookList(infos, ((BookListHolder) listener).service);
        }
    }

    /**
     * 是否弹出小Toast提示
     */
    public final boolean isEnabled(boolean showTip) {
        // True only when the caller wants the tip and
        // NovelCoreReaderManagerCallbackImpl.readerCreated is set; every toast path in this class
        // goes through here.
        if(!showTip){
            return false;
        }
        if (NovelCoreReaderManagerCallbackImpl.readerCreated) {
            return true;
        }
        return false;
    }

    public void setSessionInfo(String session, String shelfId){
        // Stored in static AdStats fields, so the values apply process-wide rather than to this
        // manager.
        AdStats.session = session;
        AdStats.shelfId = shelfId;
    }

    public WelfareInfo cachedConfig;
    /**
     * Without a network the sign-in link is parsed again on every call and overwrites the cache,
     * possibly with null. With a network a cached value is reused. The second block runs whenever
     * the cache is still null, so with no link both blocks parse and null is returned.
     */
    public WelfareInfo loadConfig(Context context) {
        boolean networkConnected = NovelActivityUtils.isNetworkConnected();
        WelfareInfo config = null;
        if(!networkConnected) {
            try {
                String content = NovelUtils.getSignInLink();
                if (!TextUtils.isEmpty(content)) {
                    config = WelfareInfo.fromJson(new JSONObject(content));
                }
            } catch (Exception e) {
                // A parse failure is only printed; config stays null and is cached as null.
                e.printStackTrace();
            }
            cachedConfig = config;
        }
        if(cachedConfig == null) {
            try {
                String content = NovelUtils.getSignInLink();
                if (!TextUtils.isEmpty(content)) {
                    config = WelfareInfo.fromJson(new JSONObject(content));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cachedConfig = config;
        }
        return cachedConfig;
    }

    public final void showTempFreePrompt(Context context, long gid, boolean showTip) {
        if(!isEnabled(showTip)){//控制显示
            return;
        }
        // The message combines the temp-free prefix string with the remaining time for gid; an
        // empty result shows no toast.
        String msg = NovelUtils.formatRemainingTime(NovelAppHelper.getContext().getResources().getString(R.string.novel_temp_free_prefix), gid);
        if(!TextUtils.isEmpty(msg)){
            ToastBuilder.make(context, msg).show(false);
        }
    }

    /**
     * Writes every gid to end-time pair into "temp_free_books" in one batch that is applied
     * asynchronously; a null or empty array writes nothing.
     */
    public void saveTempFreeTimes(LongSparseArray<Long> timeStamps) {
        if(timeStamps != null && timeStamps.size() > 0) {
            SharedPreferences prefs = app.reader.data.AdDelegateHolder.getPreferences(NovelAppHelper.getContext(), "temp_free_books");
            SharedPreferences.Editor editor = prefs.edit();
            for(int i = 0; i < timeStamps.size();i++) {
                long gid = timeStamps.keyAt(i);
                Long time = timeStamps.get(gid);
                // The preference key is the gid as a decimal string, the same key saveTempFreeTime
                // and getTempFreeExpire use.
                editor.putLong(String.valueOf(gid), time);
            }
            editor.apply();
        }
    }

    public void saveTempFreeTime(long gid, long endTime) {
        // Non-positive gids are ignored, matching getTempFreeExpire, which answers -1 for them.
        if(gid <= 0){
            return;
        }
        SharedPreferences prefs = app.reader.data.AdDelegateHolder.getPreferences(NovelAppHelper.getContext(), "temp_free_books");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(gid + "", endTime);
        editor.apply();
    }

    /**
     * Returns -1 for a non-positive gid, 0 when nothing has been stored for the book, otherwise
     * the stored end time.
     */
    public long getTempFreeExpire(long gid) {
        if(gid <= 0){
            return -1;
        }
        SharedPreferences prefs = app.reader.data.AdDelegateHolder.getPreferences(NovelAppHelper.getContext(), "temp_free_books");
        long time = prefs.getLong(gid + "", 0);
        return time;
    }

    /**
     * Keeps the shelf items whose gid is not in the set, in their order, as a new list rather than
     * editing the old one. The adapter receives the new list and is refreshed. A null or empty
     * shelf changes nothing.
     */
    public void removeBooks(Set<Long> infos) {
        List<NovelBookShelfItemInfo> modifiedInfos = new ArrayList<>();
        List<NovelBookShelfItemInfo> goodInfos = shelfItems;
        if(goodInfos != null && goodInfos.size() != 0) {
            for(NovelBookShelfItemInfo i:shelfItems){
                if (!infos.contains(i.gid)) {
                    modifiedInfos.add(i);
                }
            }
            shelfItems = modifiedInfos;
            if(shelfAdapter != null){
                shelfAdapter.setItems(modifiedInfos);
                shelfAdapter.refresh(true);
            }
        }
    }

    /**
     * Counts the distinct gids from downloads and pending ids that are not recommended. Example:
     * downloads {1,2} and pending {2,3} give {1,2,3} and total 3; if only 2 is recommended the
     * result is 2.
     */
    public int getRecommendCount() {
        List<BookInfo> offlineBooks = BookDataStore.getInstance().queryDownloads();
        Set<Long> goodOnes = BookDataStore.getInstance().getPendingIds();
        //避免重复，用Set
        Set<Long> gids = new HashSet<>();
        for(BookBase info :offlineBooks){
            if(info != null) {
                gids.add(info.gid);
            }
        }
        gids.addAll(goodOnes);
        int total = gids.size();
        SharedPreferences prefs = app.reader.data.AdDelegateHolder.getPreferences(NovelAppHelper.getContext(), "recommend_state");
        // The whole preference map is read once here, so the loop below does not reopen the
        // preference file for each gid.
        Map<String, ?> saved = prefs.getAll();
        for(Long gid:gids){
            // Non-positive gids are skipped before the decrement, so they always stay in the
            // total.
            if(gid <= 0) {
                continue;
            }
            // When the cache has not been created yet, it is created empty and the states are
            // then loaded from preferences.
            if(recommendStates == null) {
                recommendStates = new ConcurrentHashMap<>();
            }
            Boolean ret = recommendStates.get(gid + "");
            // A cached false keeps the gid counted; a cached true falls through to the decrement.
            if (ret != null && !ret) {
                continue;
            } else if (ret == null) {
                Object obj = saved.get(String.valueOf(gid));
                boolean ret1 = false;
                if (obj != null) {
                    try {
                        // Stored values are read through their text, so a stored Boolean true or
                        // the string "true" (in any case) give true and anything else gives false.
                        ret1 = Boolean.parseBoolean(String.valueOf(obj));
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
                // Caching the preference value means later calls to isRecommended for this gid
                // skip the preference file.
                recommendStates.put(gid + "", ret1);
                if(!ret1) {
                    continue;
                }
            }
            --total;
        }
        return total;
    }

    /**
     * Returns false for a non-positive gid. Otherwise it answers from the cache, falling back to
     * the preference (default false) and caching what it read.
     */
    public boolean isRecommended(long gid) {
        if(gid <= 0){
            return false;
        }
        if(recommendStates == null) {
            recommendStates = new ConcurrentHashMap<>();
        }
        Boolean ret = recommendStates.get(gid + "");
        if(ret != null){
            return ret;
        }
        SharedPreferences prefs = app.reader.data.AdDelegateHolder.getPreferences(NovelAppHelper.getContext(), "recommend_state");
        boolean state = prefs.getBoolean(gid + "", false);//默认不推荐
        recommendStates.put(gid + "", state);
        return state;
    }
    /**
     * The cache is updated before apply, so readers in this process see the new state even before
     * the preference write finishes. Non-positive gids are ignored.
     */
    public void setRecommended(long gid, boolean state) {
        if(gid <= 0){
            return;
        }
        SharedPreferences prefs = app.reader.data.AdDelegateHolder.getPreferences(NovelAppHelper.getContext(), "recommend_state");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(gid + "", state);
        if(recommendStates == null) {
            recommendStates = new ConcurrentHashMap<>();
        }
        recommendStates.put(gid + "", state);
        editor.apply();
    }

    public List<NovelBookShelfItemInfo> getSortedItems(Context context) {
        // Uses the cached shelf unless loadItems decides to rebuild it.
        List<NovelBookShelfItemInfo> items = loadItems(context);

        // 先加入推荐的
        List<NovelBookShelfItemInfo> recommended = new ArrayList<>();
        List others = new ArrayList<>();
        for (NovelBookShelfItemInfo i : items) {
            if(isRecommended(i.gid)){
                recommended.add(i);
            } else {
                others.add(i);
            }
        }
        // Only the non-recommended items are sorted; the recommended ones are added after them in
        // their original order. Example: A recommended and B and C not gives [B, C in comparator
        // order, A].
        Collections.sort(others, recommendComparator);
        others.addAll(recommended);
        // Kept separately so callers can get the recommended subset without scanning the sorted
        // list.
        recommendedItems = recommended;
        return others;
    }

    /**
     * 依次合并下载记录、在线书籍和离线书籍，gid 相同的条目只保留一个
     */
    public List<NovelBookShelfItemInfo> loadItems(Context context) {
        List<NovelBookShelfItemInfo> modifiedInfos = shelfItems;
        // The rebuild also runs whenever the cache is empty, so an empty shelf is reloaded on
        // every call.
        if(BookDataStore.getInstance().changed || modifiedInfos == null || modifiedInfos.size() <= 0) {
            List<NovelBookShelfItemInfo> totalItems = new ArrayList<>();
            try {
                ArrayList<NovelBookShelfItemInfo> offlineInfos =loadOfflineItems( context);
                ArrayList<NovelBookShelfItemInfo> goodInfos = loadOnlineItems(context);

                // A model whose operateStatus is "del" is still built (which records its
                // updateTime in chapterIdMap) but is not added.
                List<BaseModel> oldCachedInfo = BookDataStore.getInstance().getAllTxtBooks();
                ArrayList<NovelBookShelfItemInfo> cachedInfos = null;
                if(!oldCachedInfo.isEmpty()){
                    cachedInfos = new ArrayList<>();
                    for (BaseModel e:oldCachedInfo) {
                        NovelBookShelfItemInfo shelfItemInfo = buildDownloadItem( e);
                        if(!TextUtils.equals(e.operateStatus,"del")){
                            cachedInfos.add(shelfItemInfo);
                        }
                    }
                }

                HashMap<Long, NovelBookShelfItemInfo> modifiedInfo = new HashMap<>();

                // The merge order decides ties: the first source to add a gid wins unless a later
                // row passes mergeItems' replacement test.
                if(cachedInfos != null && cachedInfos.size() > 0) {//先加入下载管理器
                    modifiedInfo = mergeItems(modifiedInfo, cachedInfos);
                }
                if(goodInfos.size() > 0){//再加入好书
                    modifiedInfo = mergeItems(modifiedInfo, goodInfos);
                }
                if(offlineInfos.size() > 0){//再加入离线
                    modifiedInfo = mergeItems(modifiedInfo, offlineInfos);
                }

                // Entries come out in HashMap order, not merge order, so the list is unordered
                // until getSortedItems sorts it.
                Set<Map.Entry<Long, NovelBookShelfItemInfo>> sets = modifiedInfo.entrySet();
                for(Map.Entry<Long, NovelBookShelfItemInfo> entry:sets){
                    NovelBookShelfItemInfo info = entry.getValue();
                    if(info != null && !isInvalidItem(info)) {
                        totalItems.add(entry.getValue());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            shelfItems = totalItems;
            // Cleared only after the rebuild, so later calls return the cached list until the
            // store marks a change again.
            BookDataStore.getInstance().changed = false;
        }
        return shelfItems;
    }

    /**
     * Rows with a null, empty or literal "null" title are dropped; TextUtils.isEmpty catches null
     * before equals runs.
     */
    public final boolean isInvalidItem(NovelBookShelfItemInfo item){
        //不显示标题出错的数据
        return TextUtils.isEmpty(item.title) || item.title.equals("null");
    }

    /**
     * Adds each new row under its gid. On a duplicate it keeps the row with the higher progress.
     * On equal progress the new row replaces the old only when the old downloadId is negative and
     * the new one positive. When either progress is -1 the old row stays. The given map is changed
     * in place and returned.
     */
    public final HashMap<Long, NovelBookShelfItemInfo> mergeItems(HashMap<Long, NovelBookShelfItemInfo> mergedInfos, ArrayList<NovelBookShelfItemInfo> infos) {
        HashMap<Long, Long> needDelItems = null;
        for(NovelBookShelfItemInfo info:infos) {
            long gid = info.gid;
            if(!mergedInfos.containsKey(gid)){
                mergedInfos.put(gid, info);
            } else {
                //去除重复的数据，显示更新的
                boolean isRemove = false;
                if(needDelItems == null){
                    needDelItems = new HashMap<>();
                }
                // The recorded id is always that of the row that is not kept: the new row's unless
                // the old row is replaced below.
                long dupGid = info.downloadId;
                int latestVersion = info.progress;
                int oldVersion = mergedInfos.get(gid).progress;
                int compareValue = -2;
                if(latestVersion != -1 && oldVersion != -1){
                    if(oldVersion>latestVersion){
                        compareValue = 1;
                    } else if(oldVersion<latestVersion){
                        compareValue = -1;
                    } else {
                        compareValue = 0;
                    }
                }
                if(compareValue == 0){
                    long dupOldGid = mergedInfos.get(gid).downloadId;
                    long dupNewGid = info.downloadId;
                    // This only turns true for old < 0 and new > 0. Example: old -1 and new 7
                    // gives a replacement that records -1; old 5 and new 7 keeps the old row and
                    // records 7.
                    if(dupOldGid <= 0 || dupNewGid >= 0) {
                        isRemove = dupOldGid < 0 && dupNewGid > 0;
                    }
                    if(isRemove){
                        dupGid = mergedInfos.get(gid).downloadId;
                        mergedInfos.remove(gid);
                        mergedInfos.put(gid, info);
                    }
                } else if(compareValue == -1) {//更新数据
                    dupGid = mergedInfos.get(gid).downloadId;
                    mergedInfos.remove(gid);
                    mergedInfos.put(gid, info);
                }
                // Keyed by gid, so with three rows for one gid only the last discarded id is
                // passed on.
                needDelItems.put(gid, dupGid);
            }
        }
        if(needDelItems != null && !needDelItems.isEmpty() && needDelItems.keySet().iterator().hasNext()) {
            // The discarded ids per gid go to FreeOrderSyncTask under the name
            // "delSameGidNovelItems" with priority 1.
            novel.stats.NovelUtils.executeWithPriority(new FreeOrderSyncTask(this, needDelItems), "delSameGidNovelItems", 1);
        }
        return mergedInfos;
    }

    /**
     * Turns each download row into a shelf item whose text, speed, download state (0 to 3) and
     * progress depend on its status. Every row except a finished one (status 200) or one still
     * processing sets hasDownloadJobs. Status 190 and 192 pass 192 to computeDownloadSpeed; the
     * others pass 193.
     */
    public final ArrayList<NovelBookShelfItemInfo> loadOfflineItems(Context context){
        app.novel.reader.BookDirs.logDebug("NovelBookShelfTab","getOfflineDatasFromDb", "input offlineBookInfo into NovelBookShelfItemInfo");
        ArrayList<NovelBookShelfItemInfo> totalItems = new ArrayList<>();
        ArrayList<BookInfo> offlineBookInfo = BookDataStore.getInstance().queryDownloads();
        // Replaced even when the query is empty, so getBookTitle never sees stale downloads.
        offlineBooks = offlineBookInfo;

        if(offlineBookInfo.size() == 0){
            return totalItems;
        }

        for (BookBase offInfo : offlineBookInfo) {
            String coverUrl = offInfo.coverUrl;
            String bookName = FileNameUtils.getDisplayName(offInfo.bookName);
            long gid = offInfo.gid;
            long chapterCount = offInfo.chapterCount;
            long lastUpdateTime = offInfo.lastUpdateTime;
            int updateFlag = offInfo.updateFlag;
            int bookType = offInfo.bookType;

            long timeStamp = offInfo.updateTime;
            String totalTitle;
            String speed;
            String progress = novel.ui.NovelUtils.formatPercent(0.0);
            long lastReadTime = offInfo.readTime;
            // A zero total size would divide by zero, so progress stays at formatPercent(0.0).
            // Example: 250 of 1000 bytes passes 0.25.
            if(offInfo.totalBytes != 0) {
                progress = novel.ui.NovelUtils.formatPercent(offInfo.downloadedBytes / (double) offInfo.totalBytes);
            }
            int intProgress = 0;
            try{
                // If the formatted percent is not a plain integer, intProgress stays 0; the stack
                // trace is printed only when NovelAppHelper.enabled is set.
                intProgress = Integer.parseInt(progress);
            } catch (NumberFormatException e){
                if(NovelAppHelper.enabled){
                    e.printStackTrace();
                }
            }

            // Seeds chapterIdMap so that a later isChapterUpdated call for this gid has a value to
            // compare with.
            if(offInfo.updateTime != 0L){
                if(chapterIdMap == null){
                    chapterIdMap = new HashMap<>();
                }
                chapterIdMap.put(gid, offInfo.updateTime+"");
            }

            app.novel.reader.BookDirs.logDebug("NovelBookShelfTab","getOfflineDatasFromDb", "book " + offInfo.bookName + " status " + offInfo.status + "seg status " + offInfo.segmentStatus + " mHasDownloadJobs " + hasDownloadJobs);
            NovelBookShelfItemInfo offlineInfo;
            switch (offInfo.status) {
                case 190:
                    hasDownloadJobs = true;
                    // For 190 and the default branch the timestamp is passed as is; the other
                    // branches multiply it by 1000 first.
                    totalTitle = novel.ui.NovelUtils.formatUpdateTime(context, timeStamp);
                    speed = computeDownloadSpeed(offInfo.gid, offInfo.downloadedBytes, 192);
                    offlineInfo = new NovelBookShelfItemInfo(coverUrl, bookName, null, totalTitle, speed, false, gid, chapterCount, lastUpdateTime, 1, false, intProgress, bookType, lastReadTime);
                    offlineInfo.downloading = true;
                    break;
                case 192:
                    hasDownloadJobs = true;
                    // While downloading, the second line shows the integer percent followed by the
                    // percent-sign string.
                    totalTitle = intProgress + context.getResources().getString(R.string.novel_percent);
                    speed = computeDownloadSpeed(offInfo.gid, offInfo.downloadedBytes, 192);
                    offlineInfo = new NovelBookShelfItemInfo(coverUrl, bookName, null, totalTitle, speed, false, gid, chapterCount, lastUpdateTime, 1, false, intProgress, bookType, lastReadTime);
                    offlineInfo.downloading = true;
                    break;
                case 193:
                    hasDownloadJobs = true;
                    totalTitle = novel.ui.NovelUtils.formatUpdateTime(context, timeStamp * 1000);
                    speed = computeDownloadSpeed(offInfo.gid, offInfo.downloadedBytes, 193);
                    offlineInfo = new NovelBookShelfItemInfo(coverUrl, bookName, null, totalTitle, speed, false, gid, chapterCount, lastUpdateTime, 2, false, intProgress, bookType, lastReadTime);
                    offlineInfo.downloading = true;
                    break;
                case 194:
                case 195:
                case 196:
                    hasDownloadJobs = true;
                    totalTitle = novel.ui.NovelUtils.formatUpdateTime(context, timeStamp * 1000);
                    speed = computeDownloadSpeed(offInfo.gid, offInfo.downloadedBytes, 193);
                    offlineInfo = new NovelBookShelfItemInfo(coverUrl, bookName, null, totalTitle, speed, false, gid, chapterCount, lastUpdateTime, 2, false, intProgress, bookType, lastReadTime);
                    offlineInfo.downloading = true;
                    break;
                case 200:
                    int segmentState = offInfo.segmentStatus;
                    boolean segmentInterrupt = false;
                    // While segments are loading the row shows the processing text for up to 15000
                    // ms after statusTimestamp. Example: a timestamp 20 s old gives diff 20000, so
                    // the row is built as finished and marked interrupted.
                    if (segmentState == 3 || segmentState == 1 || segmentState == 2) {//需要展示加载中动画逻辑
                        long diff = System.currentTimeMillis() - offInfo.statusTimestamp;
                        if (diff < 15000L) {
                            hasDownloadJobs = true;
                            totalTitle = context.getResources().getString(R.string.novel_processing);
                            offlineInfo = new NovelBookShelfItemInfo(coverUrl, bookName, null, totalTitle, null, false, gid, chapterCount, lastUpdateTime, 0, false, intProgress, bookType, lastReadTime);
                            offlineInfo.downloading = false;
                            // This break leaves the switch, so the finished-row code below is
                            // skipped for a row that is still processing.
                            break;
                        }
                        segmentInterrupt = true;
                        app.novel.reader.BookDirs.logDebug("NovelBookShelfTab", "", "segmentInterrupt " + segmentInterrupt);
                    }
                    String latestChapter = offInfo.newChapter;
                    if (latestChapter == null) {
                        latestChapter = NovelAppHelper.getContext().getString(R.string.novel_have_no_data);
                    }

                    totalTitle = novel.ui.NovelUtils.formatUpdateTime(context, timeStamp * 1000);

                    // A finished row has download state 0 and progress -1, and is flagged as
                    // updated only when updateFlag is 1.
                    offlineInfo = new NovelBookShelfItemInfo(coverUrl, bookName, latestChapter, totalTitle, null, updateFlag == 1, gid, chapterCount, lastUpdateTime, 0, chapterCount >= 0, -1, bookType, lastReadTime);
                    if (segmentInterrupt) {
                        // 分段加载超时，将分段状态置为 4
                        BookDataStore dataStore = BookDataStore.getInstance();
                        // This download id is the _id used to select the row to update in the
                        // downloads provider.
                        long downloadId = offlineInfo.downloadId;
                        // Setting changed makes the next loadItems rebuild, so the shelf picks up
                        // the new segment status.
                        dataStore.changed = true;
                        app.novel.reader.BookDirs.logDebug("SearchboxDownloadManager", "setSegmentStatus",
                                "setSegmentStatus time " + System.currentTimeMillis() + " thread " + Thread.currentThread().getId()
                                        + " , downloadid " + downloadId + " status " + 4);
                        ContentValues values = new ContentValues();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("segment_status", 4);
                            object.put("status_timestamp", System.currentTimeMillis());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The whole extra_info column is overwritten with a JSON holding only
                        // segment_status 4 and the current time.
                        values.put("extra_info", object.toString());
                        NovelAppHelper.getContext().getContentResolver()
                                .update(DownloadsContract.myDownloadsUri, values, "_id = ?", new String[]{String.valueOf(downloadId)});
                    }
                    break;
                default:
                    hasDownloadJobs = true;
                    totalTitle = novel.ui.NovelUtils.formatUpdateTime(context, timeStamp);
                    speed = computeDownloadSpeed(offInfo.gid, offInfo.downloadedBytes, 193);
                    offlineInfo = new NovelBookShelfItemInfo(coverUrl, bookName, null, totalTitle, speed, false, gid, chapterCount, lastUpdateTime, 3, false,  -1, bookType, lastReadTime);
                    offlineInfo.downloading = true;
                    break;
            }
            // Copied for every status branch because none of the constructors above take addTime.
            offlineInfo.addTime =  offInfo.addTime;
            //过滤掉无效 gid 的数据
            if(offlineInfo.gid > 0) {
                totalItems.add(offlineInfo);
            }
        }
        return totalItems;
    }

    public final ArrayList<NovelBookShelfItemInfo> loadOnlineItems(Context context) {
        // Online books that also appear in the downloaded-book map are left out; those books come
        // in through the offline rows instead.
        ArrayList<OnlineBookInfo> onlineBooks = BookDataStore.getInstance().queryAllBooks();
        LongSparseArray<OnlineBookInfo> excludedBooks = BookDataStore.getInstance().queryDownloadedBookMap();
        ArrayList<NovelBookShelfItemInfo> items = new ArrayList<>();
        // The book type map is read once and passed to every buildOnlineItem call rather than
        // looked up for each book.
        Map<String, String> bookTypeMap = NovelPrefs.getMap("novel_book_type_map");
        int size = excludedBooks.size();
        Iterator<OnlineBookInfo> iterator = onlineBooks.iterator();
        // With no downloaded books the per-book exclusion lookup is skipped.
        if (size <= 0) {
            while (iterator.hasNext()) {
                NovelBookShelfItemInfo item = buildOnlineItem(iterator.next(), bookTypeMap);
                if (item != null) {
                    items.add(item);
                }
            }
        } else {
            while (iterator.hasNext()) {
                OnlineBookInfo bookInfo = iterator.next();
                if (excludedBooks.get(bookInfo.gid) == null) {
                    NovelBookShelfItemInfo item = buildOnlineItem(bookInfo, bookTypeMap);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    public static Set<Long> selectedBookIds;
    //非盗版书籍
    public static Set<Long> getNonPirateBookIds() {
        Set<Long> nonPirate = new HashSet<>();
        Map<String, String> map = NovelPrefs.getMap("novel_book_type_map");
        if(map != null && !map.isEmpty() && selectedBookIds != null && selectedBookIds.size() > 0) {
            for (Long gid : selectedBookIds) {
                if(TextUtils.isEmpty(getBookTypeName(gid))){
                    String type = map.get(String.valueOf(gid));
                    if(!"pirated".equals(type) && !"hijack".equals(type)){
                        nonPirate.add(gid);
                    }
                }
            }
        }
        return nonPirate;
    }

    /**
     * Returns null for a null book. The second text line is set only for books flagged as updated,
     * or for pirated books that are not flagged 3.
     */
    public NovelBookShelfItemInfo buildOnlineItem( OnlineBookInfo bookInfo, Map<String,String> bookTypeMap){
        Context context = NovelAppHelper.getContext();
        String totalTitle = null;
        if(bookInfo == null){
            return null;
        }
        int updateFlag = bookInfo.updateFlag;
        float progress = bookInfo.viewProgress;
        long timeStamp = bookInfo.updateTime;
        // Called for its side effect of recording the book's updateTime in chapterIdMap.
        isChapterUpdated(bookInfo);
        if (1 == updateFlag) {
            // updateTime is multiplied by 1000 and the product subtracted from the current time
            // before formatting.
            totalTitle = novel.ui.NovelUtils.formatUpdateTime(context, System.currentTimeMillis() - bookInfo.updateTime * 1000);
        }
        // With a null type map the type is read for this gid from NovelPrefs.
        if (TextUtils.isEmpty(totalTitle) && "pirated".equals(bookTypeMap != null ? bookTypeMap.get(String.valueOf(bookInfo.gid)) : NovelPrefs.getBookType("" + bookInfo.gid)) && 3 != updateFlag) {
            totalTitle = novel.ui.NovelUtils.formatUpdateTime(context, System.currentTimeMillis() - bookInfo.updateTime * 1000);
        }

        String status = "";
        String appProgress = "";
        String appLastUpdate = "";

        // The status JSON that NovelShelfGetTask stores in chapterTitle (column extra1); bad JSON
        // leaves status and the chapter fields as empty strings instead of failing the item.
        try {
            String extraInfo = bookInfo.chapterTitle;
            if (!TextUtils.isEmpty(extraInfo)) {
                JSONObject app = new JSONObject(extraInfo);
                status = app.optString("status");//是否完结
                appProgress = app.optString("chapter_count");//总章节数
                appLastUpdate = app.optString("last_chapter_index");//最近更新章节
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Online rows carry download state 0 and progress -1, and the has-chapters flag needs
        // chapterCount above zero.
        NovelBookShelfItemInfo item = new NovelBookShelfItemInfo(bookInfo.coverUrl, FileNameUtils.getDisplayName(bookInfo.bookName), bookInfo.newChapter, totalTitle, null, bookInfo.updateFlag == 1, bookInfo.gid, bookInfo.chapterCount, bookInfo.lastUpdateTime, 0, bookInfo.chapterCount > 0,
                        -1, bookInfo.bookType, bookInfo.readTime, bookInfo.currentChapter, bookInfo.extraInfo, bookInfo.author, bookInfo.category, updateFlag, progress, timeStamp, bookInfo.currentCid, bookInfo.lastCid, status, appProgress, appLastUpdate, bookInfo.addTime);
        item.contentType = bookInfo.contentType;   // a book of another site (2) opens through the server's redirect
        item.hiddenTag = bookInfo.viewPosition;    // the read position ("rps:<chapter>_<offset>") that the row counts from
        return item;
    }

    /**
     *
     * @param gid book id
     * @param fetchedBytes 已下载的字节数
     * @param type 下载状态，193 时不更新速度文本
     * @return 下载速度
     */
    public String computeDownloadSpeed(long gid, long fetchedBytes, int type) {
        // The first call for a gid only records the time and byte count and returns "0.00B/S".
        // Later calls divide the byte difference by the elapsed milliseconds in long arithmetic,
        // then multiply by 1000. Example: 5000 bytes over 2000 ms gives 5000/2000 = 2, times 1000
        // = 2000.
        if(lastUpdateTimes == null){
            lastUpdateTimes = new LongSparseArray<>();//记录的是最后的更新时间
        }
        Long startTime = lastUpdateTimes.get(gid);
        long timeEscape = 0;
        long size = -1;
        if (startTime != null) {
            long endTime = System.currentTimeMillis();
            //计算间隔
            timeEscape = endTime - startTime;
            //保存结束时间
            lastUpdateTimes.put(gid, endTime);
        } else{
            lastUpdateTimes.put(gid, System.currentTimeMillis());
        }
        if(lastDownloadedBytes == null) {
            lastDownloadedBytes = new LongSparseArray<>();
        }
        Long lastLoaded = lastDownloadedBytes.get(gid);
        if (lastLoaded == null) {
            lastDownloadedBytes.put(gid, fetchedBytes);
        } else {
            size = fetchedBytes - lastLoaded;
            lastDownloadedBytes.put(gid, fetchedBytes);
        }

        long downloadSpeed = 0;
        String text = "0.00B/S";
        // Two calls within the same millisecond give a zero interval, so the default text is
        // returned and no division happens.
        if(timeEscape != 0) {//累计时差计算速度
            downloadSpeed = size / timeEscape * 1000;
            SpeedFormatter downloadTraffic = new SpeedFormatter(downloadSpeed);
            String speedText = downloadTraffic.text;
            if(speedText == null) {
                // A formatter with no text gives the zero text without touching lastSpeedText.
                return "0.00B/S";
            }
            if(lastSpeedText == null) {
                lastSpeedText = new LongSparseArray<>();
            }
            // A new speed is stored only when it is non-zero and the type is not 193; type 193 can
            // still repeat the last stored text.
            if(!speedText.contains("0.00") && type != 193){
                text = speedText + "/S";
                lastSpeedText.put(gid, speedText + "/S");
            } else {
                // A zero or 193 sample shows the last non-zero text for this gid, or "0.00B/S" if
                // there is none.
                String lastText = lastSpeedText.get(gid);
                if (lastText != null && !lastText.contains("0.00")) {
                    text = lastSpeedText.get(gid);
                }
            }
        }
        return text;
    }

    /**
     * Builds a row from a download-store model, titled with the display name plus ".txt", with
     * download state 0 and progress -1. Its updateTime is recorded in chapterIdMap first.
     */
    public NovelBookShelfItemInfo buildDownloadItem( BaseModel baseModel){
        if(baseModel.updateTime != 0L){
            if(chapterIdMap == null){
                chapterIdMap = new HashMap<>();
            }
            chapterIdMap.put(baseModel.gid, baseModel.updateTime+"");
        }
        NovelBookShelfItemInfo offlineInfo = new NovelBookShelfItemInfo(baseModel.coverUrl, FileNameUtils.getDisplayName(baseModel.bookName) + ".txt", baseModel.newChapter, null, null, baseModel.updateFlag == 1,
        baseModel.gid, baseModel.chapterCount, baseModel.lastUpdateTime, 0,
        baseModel.chapterCount > 0, -1, baseModel.bookType, baseModel.readTime);
        offlineInfo.extraType = baseModel.extraType;
        // 类型校验：非在线书籍时抛出 ClassCastException
        OnlineBookInfo info1 = (OnlineBookInfo) baseModel;
        offlineInfo.addTime =  baseModel.addTime;
        return offlineInfo;
    }

    public void fetchBookDetail(long gid, ItemSelectedCallback callback){
        // The gid is sent as a decimal string, and the request runs asynchronously with
        // FreeEndTimeCallback holding this manager, the caller's callback and gid.
        BaseTask task = new FreeInfoRequest(gid + "");
        task.callback = new FreeEndTimeCallback(this, callback, gid);
        task.executeAsync();
    }

    public void refreshBook(Context context, long gid, boolean showTip){
        try {
            // Only exceptions thrown while starting the request are caught; they are logged under
            // LOG_TAG and not rethrown.
            fetchBookDetail(gid, new FreeInfoCallback(this, gid, context, showTip));
        } catch (Exception e) {
            Logger.logError(LOG_TAG, e.getMessage());
        }
    }

    public void removeBookCache(Context context, long gid){
        // Builds a key from the gid and its recorded updateTime and registers it with
        // NewTipAlertControl. The entry is then removed, so another call does nothing until the
        // gid is recorded again.
        if(chapterIdMap != null && chapterIdMap.size() > 0){
            if(chapterIdMap.containsKey(gid)) {
                String key = NovelPrefs.buildMapKey(gid + "", chapterIdMap.get(gid));
                NewTipAlertControl.getInstance().addTipAlert(key);
                chapterIdMap.remove(gid);
            }
        }
    }

    /**
     * The first sight of a gid records its updateTime and answers false. Example: with "100"
     * stored, an updateTime of 200 stores "200" and answers true. A null model or an updateTime of
     * 0 answers false without recording.
     */
    public boolean isChapterUpdated(BaseModel baseModel){
        if(baseModel == null) return false;
        if(baseModel.updateTime == 0L) return false;
        if(chapterIdMap == null){
            chapterIdMap = new HashMap<>();
        }
        String oldId = chapterIdMap.get(baseModel.gid);
        String newId = baseModel.updateTime + "";
        if(TextUtils.isEmpty(oldId)){
            chapterIdMap.put(baseModel.gid, newId);
            return false;
        } else if(oldId.equals(newId)) {
            return false;
        }
        //若有更新保存新值
        chapterIdMap.put(baseModel.gid, newId);
        return true;
    }

    /**
     * Reads the cached list only, so it is 0 before the first load and does not reflect store
     * changes until loadItems runs.
     */
    public int getShelfCount(){
        if(shelfItems == null) {
            return 0;
        }
        return shelfItems.size();
    }

    public boolean shouldShowLoginGuide(long timeStamp) {
        // True only when timeStamp is below 82800000 and no guide time has ever been recorded (the
        // -1 default).
        boolean ret = timeStamp < 82800000L && NovelAppHelper.getContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).getLong(
                "reader_login_guide_time", -1L) == -1L;
        return  ret;
    }

    /**
     * The guest's gift reminder: tells what the gift gives (its title and text) once, and records
     * when, so shouldShowLoginGuide answers no afterwards.
     */
    public void onBookReady(final Context context, final FreeInfo freeInfo, long remainingMillis) {
        // Returns before writing the flag, so a null context or gift leaves the reminder still
        // due.
        if (context == null || freeInfo == null) {
            return;
        }
        // The flag is written before the toast is posted, so later calls to shouldShowLoginGuide
        // answer false from here on.
        NovelAppHelper.getContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit()
                .putLong("reader_login_guide_time", System.currentTimeMillis()).apply();
        // Example: title "A" with desc "B" gives "A B"; an empty desc gives "A".
        final String msg = TextUtils.isEmpty(freeInfo.giftDesc) ? freeInfo.giftTitle : freeInfo.giftTitle + " " + freeInfo.giftDesc;
        novel.stats.NovelUtils.postToMainThreadSafe(new Runnable() {
            @Override
            public void run() {
                ToastBuilder.make(context, msg).show(false);
            }
        });
    }

    /** One of the gift's hourly checkpoints passed: the reminder shows if it is still due. */
    public void onTimeReached(Context context, FreeInfo freeInfo, long remainingMillis) {
        // The remaining time is what is compared against the threshold in shouldShowLoginGuide.
        if (shouldShowLoginGuide(remainingMillis)) {
            onBookReady(context, freeInfo, remainingMillis);
        }
    }

    /**
     * Searches only the downloads cached by the last loadOfflineItems, returning the stored
     * bookName rather than its display name; null before any load or when the gid is absent.
     */
    public String getBookTitle(long gid) {
        if(offlineBooks == null) {
            return null;
        }
        for (BookBase baseBook:offlineBooks){
            if(baseBook.gid == gid){
                return baseBook.bookName;
            }
        }
        return null;
    }

    public boolean isShelfEmpty(){
        // A pending store change also counts as empty, which signals that loadItems has to
        // rebuild.
        if(BookDataStore.getInstance().changed || shelfItems == null || shelfItems.size() <= 0) {
            return true;
        }
        return false;
    }

    public String getCoverUrlByKey(String keyOfBook) {
        // The key is parsed into a gid and looked up with false as the second argument; null when
        // no book is found.
        long gid = NovelUtils.parseLongOrDefault(keyOfBook);
        BookBase baseBook = BookDataStore.getInstance().queryByGid(gid, false);
        return baseBook != null ? baseBook.coverUrl : null;
    }

    /**
     * The record is created on first use and then overwritten with the given time and id.
     */
    public static void setTempBook(BookShelfManager manager, long readTime, String gid) {
        if(manager.tempBook == null){
            manager.tempBook = new FreeTimeRecord();
        }
        FreeTimeRecord record = manager.tempBook;
        record.endTime = readTime;
        record.bookId = gid;
    }

    public static void loadShelfBooks(Context context, ShelfLoadListener listener, int count){
        // When the local store has recent books they are sorted and sent right away; otherwise a
        // shelf sync runs, with callbacks that carry the same context, listener and count.
        ArrayList infos = BookDataStore.getInstance().listRecent(count);
        if(infos.size() > 0){
            Collections.sort(infos, sortComparator);
            notifyBookInfos(infos, listener, count);
        } else {
            BookShelfSync.syncBookShelf(context, new ShelfLoadCallback(context, listener, count), new ShelfRefreshCallback(context, listener, count), true, false, "");
        }
    }

    public static void showToast(BookShelfManager manager, Context context, String msg, boolean showTip) {
        // Shows nothing for an empty message or when isEnabled refuses.
        if (manager.isEnabled(showTip) && !TextUtils.isEmpty(msg)) {
            ToastBuilder.make(context, msg).show(false);
        }
    }

    public static void showFreePrompt(BookShelfManager manager, Context context, long gid, boolean showTip) {
        manager.showTempFreePrompt(context, gid, showTip);
    }

    public static void showTip(BookShelfManager manager, Context context, String msg, boolean showTip){
        manager.showTipView(context, msg, showTip);
    }

    //多选框展示数据
    public static Set<Long> getSelectedBookIds() {
        // Returns the live static set, so changes by callers alter the selection seen by every
        // helper below.
        if(selectedBookIds == null){
            selectedBookIds = new HashSet<>();
        }
        return selectedBookIds;
    }
    public static void clearSelectedBooks() {
        if(selectedBookIds == null){
            selectedBookIds = new HashSet<>();
        }
        selectedBookIds.clear();
    }
    /**
     * Returns the selected gids that have no cached type name; an empty or null selection gives an
     * empty set.
     */
    public static Set<Long> getBookIdsWithoutGid() {
            Set<Long> bookWithoutGids = new HashSet<>();
            if(selectedBookIds != null && selectedBookIds.size() > 0) {
                for (Long gid : selectedBookIds) {
                    if(TextUtils.isEmpty(getBookTypeName(gid))) {
                        bookWithoutGids.add(gid);
                    }
                }
            }
            return bookWithoutGids;
    }
    /**
     * Any negative gid counts as pirated at once. Gids with a cached type name are skipped. The
     * rest are pirated when their stored type is "pirated" or "hijack".
     */
    public static boolean containsPirateBook(Set<Long> selectedIds){
        if(selectedIds != null && selectedIds.size() > 0){
            for(Long gid:selectedIds){
                if(gid < 0){
                    return true;
                }
                if(TextUtils.isEmpty(getBookTypeName(gid))) {
                    String type = NovelPrefs.getBookType("" + gid);
                    if ("pirated".equals(type) || "hijack".equals(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Same test as containsPirateBook, applied to the static selection instead of a given set.
     */
    public static boolean hasPirateBooks(){
        if(selectedBookIds != null && selectedBookIds.size() > 0){
            for(Long gid:selectedBookIds){
                if(gid < 0){
                    return true;
                }
                if(TextUtils.isEmpty(getBookTypeName(gid))) {
                    String type = NovelPrefs.getBookType("" + gid);
                    if ("pirated".equals(type) || "hijack".equals(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    //非盗版书籍是否至少有两本
    public static boolean hasMultipleLegalBooks() {
        // Stops at the second positive, untyped, non-pirated gid. Example: a selection of {5, 8,
        // -3} with no cached types and no pirated entries returns true once 8 is counted.
        Map<String, String> map = NovelPrefs.getMap("novel_book_type_map");
        if(map != null && !map.isEmpty() && selectedBookIds != null && selectedBookIds.size() > 0) {
            ArrayList<Long> nonPirate = new ArrayList<>();
            for (Long gid : selectedBookIds) {
                if(TextUtils.isEmpty(getBookTypeName(gid))) {
                    String type = map.get(String.valueOf(gid));
                    if (!"pirated".equals(type) && !"hijack".equals(type)  && gid > 0) {
                        nonPirate.add(gid);
                        if(nonPirate.size() >= 2){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates the cache on first use; returns null for a gid that has never been stored.
     */
    public static String getBookTypeName(Long gid){
        if(bookTypeCache == null){
            bookTypeCache = new HashMap<>();
        }
        return bookTypeCache.get(gid);
    }
    public static String getLogTag(){
        return LOG_TAG;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * managers.
     */
    public static BookShelfManager getInstance(){
        if(instance == null) {
            synchronized (BookShelfManager.class){
                if(instance == null){
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    public static void addSelectedBook(long gid) {
        if(selectedBookIds == null){
            selectedBookIds = new HashSet<>();
        }
        selectedBookIds.add(gid);
    }

    public static void putBookType(long gid, String type) {
        // An empty type is ignored, so it never clears an entry; a non-empty type overwrites any
        // earlier one.
        if(TextUtils.isEmpty(type)){
            return;
        }
        if(bookTypeCache == null){
            bookTypeCache = new HashMap<>();
        }
        bookTypeCache.put(gid, type);
    }

    /**
     * Only the static reference is cleared; this object keeps its state, and the static selection,
     * type and speed caches stay as they are.
     */
    public void resetInstance(){
        instance = null;
    }

    public void requestBookUpdate(Context context, BookUpdateListener listener, long gid) {
    }
}
