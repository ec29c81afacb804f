/*
 * Shows the books of one bookshelf group as a three-column grid or a single-column list, opens a
 * tapped book by its stored type, and sends a long press to the group edit screen. Rows come from
 * loadBooks, which runs a task chain of a group-name callback and then a group-list callback. A
 * background polling thread reads download states every half second and posts messages to a
 * handler that holds the activity weakly; the handler updates single rows on the main thread or
 * reloads the whole list. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, starts that thread when a download begins and reloads the list when one completes.
 * The right title action is kept in step with an integer tag on the action bar, which
 * onNightModeChanged reads to pick its colour.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import app.novel.ui.toast.ToastBuilder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.browser2.NovelAppHelper;
import app.novel.BaseModel;
import app.novel.BookInfo;
import app.novel.OnlineBookInfo;
import app.novel.ReadRecord;
import bookbase.BookBase;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.novel.tasks.NovelEventLogger;
import app.task.core.TaskChain;
import novel.stats.NovelUtils;
import app.novel.util.ScreenUtils;
import download.DownloadFileNames;
import downloads.DownloadManagerHelper;
import eventbus.EventBusHolder;
import app.novel.shelf.GroupListLoadCallback;
import app.novel.shelf.GroupRemoveCallback;
import app.novel.shelf.GroupActionClickListener;
import app.novel.shelf.ShelfGroupDeleteClickListener;
import app.novel.shelf.GroupNameLoadCallback;
import group.OpenHijackBookTask;
import app.novel.shelf.GroupDetailClickListener;
import app.novel.shelf.ShelfGroupManager;
import app.novel.shelf.ShelfGroupRecord;
import app.novel.shelf.ShelfItem;
import app.novel.shelf.GroupCallbackAdapter;
import helper.NovelViewUtils;
import hijack.HijackChecker;
import novel.util.BaseTask;
import novel.util.NovelActivityUtils;
import novel.util.ResultCallback;
import app.reader.ReadProgress;
import app.novel2.NovelBookInfo2;
import app.shelf.adapter.base.BaseBookShelfAdapter;
import app.shelf.adapter.grid.GridBookShelfSimpleAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import app.shelf.adapter.linear.LinearBookShelfAdapter;
import app.shelf.view.decor.GridSpacingDecoration;
import app.novel.core.framework.BaseNovelActivity;
import app.pay.PayStatistics;
import app.novel.pirated.NovelPiratedUtils;
import prefs.PrefsHelper;
import app.novel.reader.NovelDownloadManager;
import app.novel.reader.FileImporter;
import app.novel.reader.BookDirs;
import app.novel.reader.NovelPrefs;
import app.novel.task.RedirectTask;
import app.novel.home.BookShelfManager;
import app.novel.store.BookDataStore;
import app.novel.store.NovelShelfGroupControl;
import text.StringUtils;
import app.runtime.NightModeUtils;
import holder.ActionBarHolder;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.example.novelaarmerge.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter gets this activity as its click listener in onCreate, so taps and long presses on
 * rows arrive in onItemClick and onItemLongClick.
 */
public class NovelShelfGroupActivity extends BaseNovelActivity implements NovelBaseShelfItemView.ItemClickListener {
    /**
     * The extra "& true" leaves the value unchanged, so this is true only when
     * NovelAppHelper.enabled is true; it gates the Log calls and stack traces in this class.
     */
    public static final boolean debug = NovelAppHelper.enabled & true;
    public Context context;
    public ActionBarHolder titleBar;
    public BaseBookShelfAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView leftFirstView;
    public TextView rightTitleView;
    public TextView titleView;
    public String groupName;
    public String groupId;
    public BdBaseImageView emptyIcon;
    public TextView emptyText;
    /**
     * The first onResume only sets this flag, because onCreate has already called loadBooks; every
     * later resume reloads the books and the group name.
     */
    public boolean resumedOnce;
    public DownloadManagerHelper downloadHelper;
    /**
     * Read from the intent; it picks the enter transition and turns on the one-time scroll restore
     * in onResume.
     */
    public boolean fromGroupEdit;

    /**
     * Makes sure the scroll position from the intent is applied only on the first resume, so a
     * later resume does not jump the list back.
     */
    public boolean positionRestored;
    /**
     * Adapter position and pixel offset from the intent, used as
     * scrollToPositionWithOffset(listPosition, listTop); a position of 0 skips the restore.
     */
    public int listPosition;
    public int listTop;
    /**
     * Read by recommendSelected, which acts only when this set has at least two ids.
     */
    public Set<Long> selectedIds;

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a finished
     * activity reachable; a message that arrives after the activity is collected is dropped.
     */
    private static class ActivityHandler extends Handler {

        public final WeakReference<NovelShelfGroupActivity> activityRef;

        public ActivityHandler(NovelShelfGroupActivity activity) {
            activityRef = new WeakReference<NovelShelfGroupActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            NovelShelfGroupActivity activity = activityRef.get();
            if(activity == null) {
                return;
            }
            // Message codes: 1 updates one row's progress with the download status in arg1, 2
            // reloads the whole list, 3 marks a row as waiting, and 4 shows the network error
            // toast for a failed redirect.
            switch (message.what) {
                case 1:
                    BookInfo info =  (BookInfo)message.obj;
                    activity.updateDownloadProgress(info, message.arg1);
                    break;
                case 2:
                    activity.refreshAllData();
                    break;
                case 3:
                    info = (BookInfo)message.obj;
                    activity.updateWaitingState(info,message.arg1);
                    break;
                case 4:
                    novel.ui.NovelUtils.showCenterToast(NovelAppHelper.getContext().getString(R.string.novel_common_net_error));
                    break;
            }
        }
    }
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on that thread's looper; the polling thread and the redirect callback use it to get back
     * onto that thread.
     */
    public final ActivityHandler handler = new ActivityHandler(this);
    /**
     * The number of books the poller counted in its previous pass; 0 means no count has been
     * recorded yet. It lives on the activity, so a restarted thread compares against the count the
     * old one left.
     */
    public int lastItemCount = 0;

    /**
     * Only one thread is meant to be current; startOfflineThread stops the old one before
     * replacing it, and onDestroy and handleBookStatus stop it by clearing running.
     */
    public OfflineDownloadThread offlineThread;
    /**
     * A download that starts elsewhere gets a polling thread here; a finished one reloads the
     * list so its row shows the final state.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Only the begin and complete actions are registered, so every action other than begin
            // is a completed download and reloads the list.
            if ("com.baidu.searchbox.download.novel.BEGIN".equals(intent.getAction())) {
                startOfflineThread();
            } else {
                refreshAllData();
            }
        }
    };
    /**
     * Keeps unregisterReceiver from being called for a receiver that was never registered, or
     * registered and already removed.
     */
    public boolean receiverRegistered;

    /**
     * Polls the download states of all books and posts list updates to the handler.
     */
    class OfflineDownloadThread extends Thread {

        /**
         * running is cleared from other threads to stop the loop; pending is recomputed on each
         * pass and stays true only while some book is still in a state that needs polling.
         */
        public boolean running = true;
        public boolean pending = true;

        public OfflineDownloadThread() {
            this.setName(NovelUtils.rxDeprecateKey("updateOfflineDowningNovel"));
        }

        @Override
        public void run() {
            super.run();
            List<BookInfo> info = new ArrayList<>();
            // update data in 0.5s
            while (pending && running) {
                ArrayList<BookInfo> books = BookDataStore.getInstance().getVisibleDownloads();
                // only send refresh message if it is needed
                int count = 0;
                // Reset before each pass; only statuses 190 and 192, and status 200 with
                // segmentStatus 1, 2 or 3, set it again. A pass that sees only other statuses ends
                // the loop after this pass.
                pending = false;
                // An empty download list ends the thread at once, without posting a reload.
                if (books.size() <= 0) {
                    break;
                }
                for(BookInfo book : books) {
                    // A break falls through to count++, so only statuses 190, 192 and 193 are
                    // counted; status 200, 194 to 196 and all others continue past it. For
                    // example, books with statuses 192, 193 and 200 give a count of 2.
                    switch (book.downloadStatus) {
                        case 190:
                            pending = true;
                            handler.obtainMessage(1, 190, -1, book).sendToTarget();
                            break;
                        case 200:
                            if (book.segmentStatus == 3 || book.segmentStatus == 2 || book.segmentStatus == 1) {
                                pending = true;
                                handler.obtainMessage(1, 200, -1, book).sendToTarget();
                            }
                            continue;
                        case 192:
                            pending = true;
                            handler.obtainMessage(1, 192, -1, book).sendToTarget();
                            break;
                        case 193:
                            handler.obtainMessage(1, 193, -1, book).sendToTarget();
                            break;
                        case 194: // fall through
                        case 195: // fall through
                        case 196:
                            // All three statuses are sent with arg1 195, so updateWaitingState
                            // always takes its pause branch for them, since that branch runs for
                            // any status other than 193.
                            handler.obtainMessage(3, 195, -1, book).sendToTarget();
                            continue;
                        default:
                            continue;
                    }
                    count++;
                }

                // When nothing is left to poll, a full reload is posted before the loop ends, so
                // the rows show the final download state.
                if (!pending) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
                // A change in the counted books reloads the whole list. For example, a previous
                // count of 3 and a current count of 2 posts message 2 and stores 2; while the
                // stored count is 0, the pass only records the new count.
                if(lastItemCount != 0) {
                    if(lastItemCount != count) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                        lastItemCount = count;
                    }
                } else {
                    lastItemCount = count;
                }
                // Sets the half-second polling interval; an interrupt is only logged, and the loop
                // goes on to check its flags.
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Without a valid account the activity finishes before any view or receiver exists;
        // onDestroy repeats the same check, so teardown is skipped in that case.
        if (!(checkAccount())) {
            finish();
            return;
        }

        // Reads the external night mode setting and writes it back unchanged; onResume does the
        // same on each resume.
        boolean nightMode = account.NovelUtils.isExternalNightMode();
        account.NovelUtils.setExternalNightMode(nightMode);

        setSlidingEnabled(false);
        novel.ui.NovelUtils.setDialogWindowLayout(this);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");
        fromGroupEdit = intent.getBooleanExtra("from_group_edit", false);
        listPosition = intent.getIntExtra("list_current_position", 0);
        listTop = intent.getIntExtra("list_current_top", 0);
        // A screen opened from group edit enters with no animation; otherwise it slides in from
        // the bottom. Both cases slide out to the bottom.
        if (fromGroupEdit) {
            overrideTransition(0,R.anim.novel_styles_hold,R.anim.novel_styles_hold,R.anim.novel_styles_slide_out_to_bottom);
        } else {
            overrideTransition(R.anim.novel_styles_slide_in_from_bottom,R.anim.novel_styles_hold,
                    R.anim.novel_styles_hold,R.anim.novel_styles_slide_out_to_bottom);
        }

        // Kept as a field because the receiver, the download helper and the redirect callback all
        // start activities or show toasts through it.
        context = this;

        // initViews must run first: it sets the content view and finds recyclerView, which
        // setupRecyclerView needs. initTitleBar reads groupName, which is taken from the intent
        // above.
        initViews();
        initTitleBar();

        SharedPreferences prefs = PrefsHelper.get("NOVEL_SP_BOOK_SHELF").preferences;
        // Only a stored mode of 1 selects the grid. A missing preferences object or key falls back
        // to 2, which gives the linear list.
        boolean gridMode = (1 == (prefs != null ? prefs.getInt("key_book_shelf_mode", 2) : 2));
        adapter = gridMode ? new GridBookShelfSimpleAdapter() : new LinearBookShelfAdapter();
        adapter.setClickListener(this);
        // Gives the adapter a GroupCallbackAdapter that holds this activity, so adapter events can
        // call back into this screen.
        adapter.listener = new GroupCallbackAdapter(this);
        // Must come after the adapter is assigned, because setupRecyclerView attaches the adapter
        // field as it is at that moment.
        setupRecyclerView(recyclerView, gridMode);

        // Created before loadBooks and the receiver, because handleBookStatus and
        // updateWaitingState enqueue and pause downloads through it.
        downloadHelper = new DownloadManagerHelper(context.getApplicationContext().getContentResolver(), context.getPackageName());
        loadBooks();
        // register for download broadcast
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        filter.addAction("com.baidu.searchbox.download.COMPLETE");
        // The receiver is registered on the activity context, so it must be unregistered in
        // onDestroy; receiverRegistered tracks that.
        context.registerReceiver(downloadReceiver, filter);
        receiverRegistered = true;

        // Applies the current day or night colours once the title bar and views exist.
        onNightModeChanged(NightModeUtils.isActive());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkAccount()) {
            // Unregisters this activity from the shared event bus before dropping its views.
            EventBusHolder.getInstance().unregister(context);
            if (receiverRegistered) {
                context.unregisterReceiver(downloadReceiver);
                receiverRegistered = false;
            }
            emptyLayout = null;
            if (recyclerView != null) {
                // Clears the adapter's book list and refreshes the view so the RecyclerView holds
                // no rows after destroy.
                adapter.setBooks(null);
                adapter.notifyDataSetChanged();
            }
            if (offlineThread != null) {
                // The polling loop checks running only at the top of each pass, so the thread ends
                // after its current pass and sleep.
                offlineThread.running = false;
            }
            if (handler != null) {
                // Drops queued progress, reload and toast messages, so none of them touch views
                // after destroy.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onNightModeChanged(boolean nightMode) {
        // needsRefresh comes from the base activity; when set, the theme is refreshed before the
        // new colours are applied.
        if (needsRefresh) {
            refreshTheme();
        }
        applyTheme();
        Resources res = getResources();

        if (titleBar != null) {
            titleBar.actionBar.setBackgroundColor(res.getColor(R.color.novel_color_transparent));
            NovelViewUtils.updateActionBarNightMode(titleBar.actionBar,nightMode);
            if (titleView != null) {
                titleView.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
            }
            setStatusBarColor(R.color.novel_color_e6e6e6);

            // The tag is 0 while the right action edits the group, set in initTitleBar, and 1 once
            // switchToNoSelectMode turns it into delete, which uses colour NC14. A missing or
            // non-integer tag counts as 0.
            int rightItemType = 0;
            if (titleBar.actionBar != null) {
                Object tag = titleBar.actionBar.getTag();
                if (tag instanceof Integer) {
                    rightItemType = (int) tag;
                }
            }

            titleBar.actionBar.setRightTxtZone1TextColor(novel.ui.NovelUtils.getColor(rightItemType == 0 ? R.color.GC1 : R.color.NC14));
        }

        if (recyclerView != null) {
            recyclerView.postInvalidate();
            recyclerView.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC19));
        }
        if (emptyLayout != null) {
            emptyLayout.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC9));
        }
        if (emptyIcon != null) {
            emptyIcon.setImageDrawable(res.getDrawable(R.drawable.novel_shelf_group_nobook_icon));
        }
        if (emptyText != null) {
            emptyText.setTextColor(res.getColor(R.color.novel_color_666666_line));
        }

        if (leftFirstView != null) {
            leftFirstView.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
        }
        if (rightTitleView != null) {
            rightTitleView.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
        }
        if (titleView != null) {
            titleView.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        account.NovelUtils.setExternalNightMode(account.NovelUtils.isExternalNightMode());

        // GridLayoutManager extends LinearLayoutManager, so the scroll restore works in both grid
        // and list mode; positionRestored is set even when no scroll happens, so it is tried only
        // once.
        if (fromGroupEdit && !positionRestored) {
            if (recyclerView != null && listPosition > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(listPosition, listTop);
                }
            }
            positionRestored = true;
        }

        // On later resumes the books are reloaded and the title takes the name currently stored
        // for groupId; an empty lookup keeps the old title.
        if (resumedOnce) {
            loadBooks();
            if (!TextUtils.isEmpty(groupId)) {
                String gName = NovelShelfGroupControl.getInstance().getGroupNameById(groupId);
                if (!TextUtils.isEmpty(gName)) {
                    groupName = gName;
                    setTitleText(groupName);
                }
            }
        }
        if (!resumedOnce) {
            resumedOnce = true;
        }
        // Runs on every resume, so polling starts again whenever the shelf manager reports
        // download jobs.
        checkOfflineDownloads();
        onNightModeChanged(NightModeUtils.isActive());
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView item, ShelfItem shelfItem) {
        // A null item does nothing, and so does any tap while isThrottled(1000L) reports true.
        if (shelfItem == null || novel.ui.NovelUtils.isThrottled(1000L)) {
            return;
        }
        if (!(shelfItem instanceof NovelBookShelfItemInfo)) {
            return;
        }
        NovelBookShelfItemInfo bookInfo = (NovelBookShelfItemInfo) shelfItem;
        if (!(item instanceof AbsNovelBookShelfItemView)) {
            return;
        }
        AbsNovelBookShelfItemView shelfItemView = (AbsNovelBookShelfItemView) item;
        // The shared opener receives a Runnable that calls openNovel with the book's gid, for the
        // book types that need the redirect task.
        openShelfBook(this, bookInfo, () -> openNovel(bookInfo.gid));

        // The new-user task event is reported only for books that the row view reports as
        // downloaded.
        if (shelfItemView.isDownloaded(shelfItemView.bookData)) {
            NovelEventLogger.reportNewUserTask("click", "shelf_recommend_book", StringUtils.concat(new StringBuilder(), bookInfo.gid, ""));
        }

        // The position is looked up by gid and used directly as a list index. A book that needs to
        // float has its check flag cleared, needNew set to 0 in the data store and its cache entry
        // removed.
        if (((NovelBookShelfItemInfo) adapter.getBooks().get(findPositionByGid(bookInfo.gid))).needFloat) {
            ((NovelBookShelfItemInfo) adapter.getBooks().get(findPositionByGid(bookInfo.gid))).setChecked(Boolean.FALSE);
            adapter.notifyDataSetChanged();
            OnlineBookInfo updateBook = new OnlineBookInfo();
            updateBook.needNew = 0;
            updateBook.gid = bookInfo.gid;
            BookDataStore.getInstance().saveBook(updateBook);
            BookShelfManager.getInstance().removeBookCache(context, bookInfo.gid);
        }

        // The recommended mark is shown once: tapping the book clears it and resets the row view.
        if (BookShelfManager.getInstance().isRecommended(bookInfo.gid)) {
            BookShelfManager.getInstance().setRecommended(bookInfo.gid, false);
            shelfItemView.reset();
        }

        NovelUtils.logEventWithComefrom("novel", "click", "group_detail", "book_cell", null, null, null);
    }

    /** Opens a tapped shelf book by its stored type; the shelf tab opens its books here too. */
    public static void openShelfBook(Activity activity, NovelBookShelfItemInfo bookInfo, Runnable openNovel) {
        // A non-empty extraTitle forces readType 4, so such a book always takes the file import
        // path below, whatever its stored type.
        if (!TextUtils.isEmpty(bookInfo.extraTitle)) {
            bookInfo.readType = 4;
        }
        // Books with readType 4 or 5 are looked up by their txt id, and the stored novelSrc is
        // imported; nothing happens when no record is found.
        if(bookInfo.readType == 4 || bookInfo.readType == 5) {
            OnlineBookInfo onlineBook = (OnlineBookInfo)BookDataStore.getInstance().findByTxtId(bookInfo.extraTitle);
            if (onlineBook != null) {
                FileImporter.importFile(onlineBook.novelSrc, bookInfo.readType);
            }
        } else {
            // With no stored type, contentType 2 goes through the redirect task. Otherwise the
            // stored record decides: a BookInfo opens its local file, and anything else is passed
            // to openOnlineBook, which returns at once on null.
            if (TextUtils.isEmpty(NovelPrefs.getBookType(bookInfo.gid + ""))) {
                if (2 == bookInfo.contentType) {
                    openNovel.run();
                } else {
                    BookBase onlineBook = BookDataStore.getInstance().findByGid((bookInfo.gid + ""));
                    if (!(onlineBook instanceof BookInfo)) {
                        openOnlineBook(activity, (OnlineBookInfo) onlineBook);
                    } else {
                        // The stored file path is used as is. openDownloadedFile returns without
                        // action when this path is null.
                        openDownloadedFile(activity, (BookInfo) onlineBook);
                    }
                }
            } else {
                // The hijack check comes first. After it, legal books with contentType 1 fall to
                // the final else, like the untyped branch. Legal with 2 uses the redirect, pirated
                // either queues a download or starts the hijack reader, and hijack always starts
                // the hijack reader. Other combinations do nothing.
                String type = NovelPrefs.getBookType(bookInfo.gid + "");
                if(HijackChecker.isHijackRequired(bookInfo)) {
                    NovelUtils.executeTask(new OpenHijackBookTask(activity, bookInfo), "OpenHijackBookTask");
                } else if (!"legal".equals(type) || 1 != bookInfo.contentType) {
                    if ("legal".equals(type) && 2 == bookInfo.contentType) {
                        openNovel.run();
                    } else if ("pirated".equals(type)) {
                        // A pirated book with any contentType but 3 is queued for download from
                        // its stored online record; contentType 3 opens it in the hijack reader.
                        if (3 != bookInfo.contentType) {
                            long bookId = bookInfo.gid;
                            BaseModel book = BookDataStore.getInstance().findByGid(String.valueOf(bookId));
                            if (book instanceof OnlineBookInfo) {
                                OnlineBookInfo onlineBook = (OnlineBookInfo) book;
                                // The book name is turned into a file-name form before it goes
                                // into the ReadProgress.
                                String bookName = DownloadFileNames.toFileName(onlineBook.bookName);
                                // The extra JSON carries the author, cover URL, source and the pay
                                // statistics origin, and is passed as a string in the
                                // ReadProgress.
                                JSONObject mExtra = new JSONObject();
                                try {
                                    mExtra.put("author", onlineBook.author);
                                    mExtra.put("image", onlineBook.coverUrl);
                                    mExtra.put("cpsrc", onlineBook.novelSrc);
                                    mExtra.put("from", PayStatistics.getFrom());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ReadProgress readProgress = new ReadProgress(String.valueOf(onlineBook.gid), bookName, 1, onlineBook.getFree(), -1, "",
                                        onlineBook.viewProgress.floatValue(), onlineBook.lastCid, mExtra.toString());
                                NovelDownloadManager.getInstance().enqueue(activity, readProgress, false);
                            }
                        } else {
                            NovelPiratedUtils.startHijackBook(bookInfo.gid, bookInfo.itemTitle, bookInfo.groupKey, bookInfo.extraInfo,
                                    bookInfo.url);
                        }
                    } else if ("hijack".equals(type)) {
                        // The click event is logged only when the title is exactly that literal;
                        // the book opens either way.
                        if ("******".equals(bookInfo.itemTitle)) {
                            NovelUtils.logEventWithComefrom("novel_hijack", "click", "shelf", "shelf_yellow", null,
                                    StringUtils.concat(new StringBuilder(), bookInfo.gid, ""), null);
                        }
                        NovelPiratedUtils.startHijackBook(bookInfo.gid, bookInfo.itemTitle, bookInfo.groupKey, bookInfo.extraInfo,
                                bookInfo.url);
                    }
                } else {
                    BookBase onlineBook = BookDataStore.getInstance().findByGid((bookInfo.gid + ""));
                    if (!(onlineBook instanceof BookInfo)) {
                        openOnlineBook(activity, (OnlineBookInfo) onlineBook);
                    } else {
                        openDownloadedFile(activity, (BookInfo) onlineBook);
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(NovelBaseShelfItemView item, ShelfItem shelfItem) {
        // Assumes the long-pressed item is a NovelBookShelfItemInfo. The cast throws for any other
        // ShelfItem.
        long gid = ((NovelBookShelfItemInfo)shelfItem).gid;

        // Long presses do nothing while the list is empty, since the edit screen needs visible
        // rows to line up with.
        if (adapter != null && recyclerView != null && adapter.getBooks() != null && !adapter.getBooks().isEmpty()) {
            Intent intent = new Intent(context, NovelShelfGroupEditActivity.class);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Both layout managers here extend LinearLayoutManager, so the first visible position
            // is always found here; 0 is only the fallback for other managers.
            int firstVisiblePosition = layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : 0;
            intent.putExtra("first_visible_view_pos", firstVisiblePosition);

            // When the first child is a book row, the edit screen gets the RecyclerView's window
            // position and the row's top. Otherwise the second child's window position is used,
            // and no top extra is sent.
            View topView = recyclerView.getChildAt(0);
            int[] loc = new int[2];
            if (topView instanceof AbsNovelBookShelfItemView) {
                recyclerView.getLocationInWindow(loc);
                intent.putExtra("first_visible_view_top", topView.getTop());
            } else {
                topView = recyclerView.getChildAt(1);
                topView.getLocationInWindow(loc);
            }

            intent.putExtra("from", 2);
            // Only the y coordinate of the measured window location is passed on, as the list
            // offset.
            intent.putExtra("list_offset_y", loc[1]);
            intent.putExtra("default_select_gid", gid);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            // NEW_TASK is added to this start from the activity, and the same flag is used for the
            // other screens opened in this class.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // The list is reloaded 200 ms after the edit screen is started, through
            // scheduleRefresh.
            scheduleRefresh();
        }
    }

    @SuppressLint("PrivateResource")
    public final void initTitleBar() {
        // Every title bar step below is skipped when the base activity returns no ActionBarHolder;
        // the title, background and back button are still set.
        titleBar = getActionBarHolder();

        if (titleBar != null) {
            // The same 40dp height is given to the base title bar and to the action bar's own
            // layout params.
            int height = getResources().getDimensionPixelSize(R.dimen.novel_dimens_40dp);
            setTitleBarHeight(height);
            ViewGroup.LayoutParams params = null;
            if (titleBar.actionBar != null) {
                params = titleBar.actionBar.getLayoutParams();
            }
            if (params != null) {
                params.height = height;
                if (titleBar.actionBar != null) {
                    titleBar.actionBar.setLayoutParams(params);
                }
            }

            titleView = (TextView) titleBar.actionBar.findViewById(R.id.title_text_center);
            leftFirstView = (TextView) titleBar.actionBar.findViewById(R.id.left_first_view);
            rightTitleView = (TextView) titleBar.actionBar.findViewById(R.id.titlebar_right_txtzone1_txt);
            if (rightTitleView != null) {
                rightTitleView.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
            }
            titleBar.actionBar.setRightTxtZone1Visibility(View.GONE);

            int pad = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_10dp);

            if (titleBar.actionBar != null) {
                titleBar.actionBar.setContentPadding(pad, 0, 0, 0);
            }

            View textView = titleBar.actionBar != null ? titleBar.actionBar.getRightTxtView() : null;

            if (textView != null) {
                int rPad = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_6dp);
                textView.setPadding(0, 0, rPad, 0);
            }

            // The right zone ends up visible as the edit action. Tag 0 tells onNightModeChanged to
            // colour it GC1.
            titleBar.actionBar.setRightTxtZone1Visibility(View.VISIBLE);
            titleBar.actionBar.setRightTxtZone1Text(getResources().getString(R.string.novel_shelf_group_edit));
            if (titleBar.actionBar != null) {
                titleBar.actionBar.setTag(0);
            }
            titleBar.actionBar.setRightTxtZone1TextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
            titleBar.actionBar.setRightTxtZone1Enabled(true);
            // While the group has books, the right action uses this listener, built with this
            // activity; switchToNoSelectMode later replaces it with GroupActionClickListener.
            ShelfGroupDeleteClickListener editListener = new ShelfGroupDeleteClickListener(this);
            if (titleBar.actionBar != null) {
                titleBar.actionBar.setRightTxtZone1OnClickListener(editListener);
            }
        }
        // The title is set only for a non-empty group name, so an empty name leaves the default
        // title.
        if (!TextUtils.isEmpty(groupName)) {
            setTitleText(groupName);
        }
        setBaseBackground(novel.ui.NovelUtils.getColor(R.color.novel_transparent));
        setBackVisible(true);
        setShadowVisible(false);
    }

    @SuppressLint("PrivateResource")
    public final void initViews() {
        // The night mode is set right after the layout is inflated, so the views found below start
        // in the current theme.
        setContentView(R.layout.activity_novel_shelf_group);
        setNightMode(NightModeUtils.isActive());
        emptyLayout = (LinearLayout) findViewById(R.id.ll_nobook_layout);
        emptyIcon = (BdBaseImageView)findViewById(R.id.iv_nobook);
        emptyText = (TextView)findViewById(R.id.tv_nobook);
        recyclerView = (RecyclerView) findViewById(R.id.lv_group_novel_list);
        recyclerView.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC19));
    }

    /**
     * Shows the empty view and turns the right title action into deleting the group.
     */
    public final void switchToNoSelectMode() {
        // Both views are changed without null checks, so this must run after initViews.
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        if (titleBar != null) {
            titleBar.actionBar.setRightTxtZone1Visibility(View.VISIBLE);
            if (titleBar.actionBar != null) {
                // Tag 1 makes onNightModeChanged colour the right action NC14 instead of GC1.
                titleBar.actionBar.setTag(1);
            }
            titleBar.actionBar.setRightTxtZone1Text(getResources().getString(R.string.novel_shelf_group_delete));
            titleBar.actionBar.setRightTxtZone1TextColor(novel.ui.NovelUtils.getColor(R.color.NC14));
            titleBar.actionBar.setRightTxtZone1Enabled(true);
            GroupActionClickListener deleteListener = new GroupActionClickListener(this);
            if (titleBar.actionBar != null) {
                titleBar.actionBar.setRightTxtZone1OnClickListener(deleteListener);
            }

            // setRecommendMode then hides the right zone again and shows the left recommend title,
            // but only when leftFirstView was found.
            setRecommendMode(false);
        }
    }

    /**
     * Returns without change when the title bar or the left view is missing, which leaves the
     * right zone as the caller set it; the boolean parameter is not read.
     */
    public final void setRecommendMode(boolean isEditMode) {
        if (titleBar == null || leftFirstView == null) {
            return;
        }
        titleBar.actionBar.setRightTxtZone1Visibility(View.GONE);
        titleBar.actionBar.setLeftZoneVisibility(View.VISIBLE);
        String leftTitle = getResources().getString(R.string.novel_recommend);
        if (titleBar.actionBar != null) {
            titleBar.actionBar.setLeftTitle(leftTitle);
        }
        leftFirstView.setClickable(true);
        // Taps on the left title go to a GroupDetailClickListener that holds this activity.
        leftFirstView.setOnClickListener(new GroupDetailClickListener(this));
    }

    public final void recommendSelected() {
        // Fewer than two selected ids, or none at all, do nothing. For example, a set with one gid
        // returns here.
        if (selectedIds == null || selectedIds.size() < 2) {
            return;
        } else {

            String groupDesc;

            // The description is null when no record exists for groupId, and an empty string when
            // there is no groupId at all.
            if (!TextUtils.isEmpty(groupId)) {
                ShelfGroupRecord groupRecord = NovelShelfGroupControl.getInstance().getGroupById(groupId);
                groupDesc = groupRecord != null ? groupRecord.groupDesc : null;
            } else {
                groupDesc = "";
            }

            account.NovelUtils.startLoginForBooks(context, groupName, groupDesc, selectedIds);
            // The warning toast is shown after the login flow is started, whenever the selection
            // contains a pirate book.
            if (BookShelfManager.containsPirateBook(selectedIds)) {
                ToastBuilder.makeText(context, (getResources().getText(R.string.novel_bookshelf_selected_book_recommend_no_illegal))).show();
            }
        }
    }

    /**
     * The book is found among the visible downloads by gid; with no break, the last match wins,
     * and no match returns. Only a positive status is acted on.
     */
    public void handleBookStatus(long gid) {
        ArrayList<BookInfo> books = BookDataStore.getInstance().getVisibleDownloads();
        BookBase mBook = null;
        for (BookInfo book : books) {
            if (gid == book.gid) {
                mBook = book;
            }
        }
        if(mBook == null)return;
        int status = mBook.downloadStatus;
        BookBase book2 = mBook;
        if (status > 0) {
            long downloadId = book2.downloadId;
            switch (status) {
                case 195:
                    // Statuses 195 and 193 first need a network connection; without one a toast is
                    // shown and the poller is not restarted.
                    if (!NovelActivityUtils.isNetworkConnected()) {
                        ToastBuilder.makeText(context, getResources().getText(R.string.novel_common_net_error)).show();
                        return;
                    }
                    if (downloadId > 0) {
                        int posId = findPositionByBookId(downloadId);
                        ((NovelBookShelfItemInfo) adapter.getBooks().get(posId)).downloadState = 1;
                        adapter.notifyDataSetChanged();
                        downloadHelper.enqueue(context, downloadId);
                    }
                    break;
                case 193:
                    if (!NovelActivityUtils.isNetworkConnected()) {
                        ToastBuilder.makeText(context, getResources().getText(R.string.novel_common_net_error)).show();
                        return;
                    }
                    if (downloadId > 0) {
                        int posId = findPositionByBookId(downloadId);
                        ((NovelBookShelfItemInfo) adapter.getBooks().get(posId)).downloadState = 1;
                        adapter.notifyDataSetChanged();
                        downloadHelper.enqueue(context, downloadId);
                    }
                    break;
                // A pause sets the row state to 2 and stops the poller, and returns here, so the
                // poller is not started again.
                case 192:
                    if (downloadId > 0) {
                        int posId = findPositionByBookId(downloadId);
                        ((NovelBookShelfItemInfo) adapter.getBooks().get(posId)).downloadState = 2;
                        adapter.notifyDataSetChanged();
                        downloadHelper.pause(downloadId);
                        if (offlineThread != null) {
                            offlineThread.running = false;
                        }
                    }
                    return;
                default:
                    // Any other positive status is queued again and the row is marked with state
                    // 1, the same as 195 and 193 but with no network check.
                    if (downloadId > 0) {
                        int posId = findPositionByBookId(downloadId);
                        ((NovelBookShelfItemInfo) adapter.getBooks().get(posId)).downloadState = 1;
                        adapter.notifyDataSetChanged();
                        downloadHelper.enqueue(context, downloadId);
                    }
                    break;
            }
            // Reached after every case except 192, so each resume or retry restarts polling.
            startOfflineThread();
        }
    }
    /**
     * Deletes the download record for the gid, then removes the chapter from the catalog using the
     * stored file path, then reloads the list.
     */
    public void cancelGroupDownload(long gid) {
        if (debug) {
            Log.d("NovelShelfGroupActivity", "on cancel gid = " + gid);
        }
        ArrayList<BookInfo> books = BookDataStore.getInstance().getVisibleDownloads();
        BookBase mBook = null;
        for (BookInfo book : books) {
            if (gid == book.gid) {
                mBook = book;
                break;
            }
        }
        long downloadId = -1;
        if (mBook != null) {
            downloadId = mBook.downloadId;
        }
        // The catalog cleanup then reads the book by gid and expects it to still exist.
        BookDataStore.getInstance().deleteDownload(gid, true, false);
        BookBase book = BookDataStore.getInstance().getBookInfo(gid);
        account.NovelUtils.removeChapterFromCatalog(String.valueOf(gid), book.filePath);
        loadBooks();
    }

    public final void openNovel(long gid) {
        // The redirect task decides whether to open the detail page or the content page.
        if (debug) {
            Log.d("NovelShelfGroupActivity", "openThirdNovel gid " + gid);
        }
        BaseTask task = new RedirectTask(gid);
        task.callback = new ResultCallback<ReadRecord>() {
            @Override
            public void onFail() {
                if (debug) {
                    Log.d("NovelShelfGroupActivity", " NovelRedirectTask onFail ");
                }
                // The callback may run off the main thread, so the error toast is sent through the
                // handler as message 4.
                handler.obtainMessage(4).sendToTarget();
            }

            @Override
            public void onSuccess(ReadRecord record) {
                if (record == null) {
                    return;
                }

                // bookId carries the mode string: "detail" opens the detail page, and in that mode
                // the gid to show is taken from record.timestamp.
                if (!TextUtils.isEmpty(record.bookId) && record.bookId.equals("detail")) {
                    long gid = record.timestamp;
                    // The detail page is loaded by a POST to the search URL with type=detail,
                    // whose body is "data=" followed by the JSON from buildRequestJson.
                    String postUrl = NovelActivityUtils.getSearchUrl() + "&type=detail";
                    String postData = StringUtils.builderOf("data=").append(buildRequestJson(gid)).toString();

                    Intent intent = new Intent(context, DiscoveryNovelDetailActivity.class);
                    intent.putExtra("key_request_url", postUrl);
                    intent.putExtra("key_request_method", "post");
                    intent.putExtra("key_request_postdata", postData);
                    intent.putExtra("key_novel_title", getResources().getString(R.string.novel_shelf_title));
                    intent.putExtra("key_need_params", true);
                    // CLEAR_TOP is added so a detail page already on the stack is brought forward
                    // instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    if (debug) {
                        Log.d("NovelShelfGroupActivity", "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
                        Log.d("NovelShelfGroupActivity", "detail gid " + gid);
                        Log.d("NovelShelfGroupActivity", "intent " + intent.toString());
                    }
                } else if (!TextUtils.isEmpty(record.bookId) && record.bookId.equals("content")) {
                    // In content mode chapterId holds a URL. Its data query parameter is decoded,
                    // frombox is set to true in that JSON, and the encoded text is swapped into
                    // the URL.
                    if (!TextUtils.isEmpty(record.chapterId)) {
                        String url = record.chapterId;
                        try {
                            Uri uri = Uri.parse(url);
                            String data = uri.getQueryParameter("data");
                            String rDecode = URLDecoder.decode(data, "UTF-8");

                            JSONObject rJson = new JSONObject(rDecode);
                            rJson.put("frombox", true);

                            String fString = rJson.toString();

                            // The replace changes the URL only when it contains exactly the
                            // URLEncoder form of the decoded data; otherwise the URL stays as it
                            // was.
                            url = url.replace(URLEncoder.encode(rDecode), URLEncoder.encode(fString));
                        } catch (Exception e) {
                            // A missing data parameter, bad JSON or any other exception is only
                            // logged, and the unmodified URL is used.
                            e.printStackTrace();
                        }
                        // The URL is converted before it is passed to the third-party detail
                        // activity as its start URL.
                        String o2oUrl = app.reader.data.AdDelegateHolder.convertPluginString(url);
                        Intent intent = new Intent(context, DiscoveryThirdNovelDetailActivity.class);
                        intent.putExtra("bdsb_light_start_url", o2oUrl);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        if (debug) {
                            Log.d("NovelShelfGroupActivity", "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
                            Log.d("NovelShelfGroupActivity", "o2o URL " + o2oUrl);
                            Log.d("NovelShelfGroupActivity", "intent " + intent.toString());
                        }
                    }
                }
            }
        };
        task.executeAsync();
    }

    /**
     * Produces a JSON object with two keys, the gid and the detail string resource as fromaction;
     * a JSONException is only printed when debug is on.
     */
    public final String buildRequestJson(long gid) {

        JSONObject item = new JSONObject();
        try {
            item.put("gid", gid);
            item.put("fromaction", getResources().getString(R.string.novel_detail));
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        if (debug) {
            StringUtils.debugLog(item, new StringBuilder().append("gid: ").append(gid).append("  ,get data: "), "NovelShelfGroupActivity");
        }
        return item.toString();
    }

    @SuppressLint("PrivateResource")
    public static void openDownloadedFile(Context context, BookInfo book) {
        // Does nothing for a null book or path. It then needs mounted external storage and a
        // readable regular file, and shows a different toast for each of these failures.
        if (book == null || book.filePath ==null) {
            return;
        }

        File file = new File(book.filePath);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastBuilder.makeText(context, context.getResources().getText(R.string.download_no_sdcard_dlg_title)).show();
        } else if (!file.exists() || !file.isFile() || !file.canRead()) {
            ToastBuilder.makeText(context, context.getResources().getText(R.string.novel_init_fail)).show();
        } else {
            // Builds the reader record from the stored download, with the file URI path as its
            // location, and resumes it without adding it as new.
            NovelBookInfo2 bookInfo = new NovelBookInfo2(String.valueOf(book.gid), DownloadFileNames.toFileName(book.bookName), book.bookType,
                    book.viewPosition, null, Uri.fromFile(file).getPath(), book.lastModified, book.downloadId);
            bookInfo.free = book.getFree();
            bookInfo.downloadInfo = book.downloadInfo;
            bookInfo.rawJson = bookInfo.toJson3();
            NovelDownloadManager.getInstance().resume(context, bookInfo, false);
            ((Activity)context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens an online record in the reader with book type 1 and the source URL as its location; a
     * null book does nothing. The context must be an Activity because of the cast below.
     */
    public static void openOnlineBook(Context context, OnlineBookInfo book) {
        if (book == null) {
            return;
        }
        NovelBookInfo2 bookInfo2 = new NovelBookInfo2(String.valueOf(book.gid), DownloadFileNames.toFileName(book.bookName), 1,
                book.viewPosition, null, book.novelSrc, null, null, book.author, book.coverUrl, book.lastChapter, book.updateTime);
        bookInfo2.downloadInfo = book.downloadInfo;
        bookInfo2.free = book.getFree();
        bookInfo2.rawJson = bookInfo2.toJson3();
        NovelDownloadManager.getInstance().resume(context, bookInfo2, false);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    public final void updateDownloadProgress(BookInfo book, int status) {
        if (book == null) {
            return;
        }

        // A zero total keeps the 0.0 percentage; otherwise the ratio downloaded/total is
        // formatted. Whatever formatPercent returns must parse as an int, or the update is
        // skipped.
        String sProgress = novel.ui.NovelUtils.formatPercent(0.0);
        long totalSize = book.totalBytes;
        if (totalSize != 0L) {
            sProgress = novel.ui.NovelUtils.formatPercent((double) book.downloadedBytes / totalSize);
        }
        int progress;

        try {
            progress = Integer.parseInt(sProgress);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // The row state text is the percentage string with the percent resource appended, and the
        // subtitle is the speed from the shelf manager.
        String downloadTime = StringUtils.builderOf(sProgress).append(context.getResources().getString(R.string.novel_percent)).toString();
        String speed = BookShelfManager.getInstance().computeDownloadSpeed(book.gid, book.downloadedBytes, status);

        // The model item with the same gid is updated first. Status 200 shows the processing text
        // with progress 100, and any other status shows the percentage, speed and progress.
        for (NovelBookShelfItemInfo item : adapter.getBooks()) {
            if (item.gid == book.gid) {
                if (status == 200) {
                    if (book.segmentStatus != 4 || book.segmentStatus != -1) {
                        item.downloadState = 0;
                        item.itemState =  (context.getResources().getString(R.string.novel_processing));
                        item.itemSubTitle = null;
                        item.progress = 100;
                        item.downloadState = 0;
                    }
                } else {
                    item.itemState =  (downloadTime);
                    item.itemSubTitle = (speed);
                    item.progress = (progress);
                }
                break;
            }
        }

        int count = 0;

        // The loop runs up to the adapter count, but getChildAt returns null past the attached
        // children, and those fail the instanceof check. Only linear row views are updated
        // directly, so in grid mode only the model items change here.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            count = adapter.getItemCount();
        }

        for (int i = 0; i < count; ++i) {
            View x = recyclerView.getChildAt(i);
            if (x instanceof NovelLinearBookShelfItemView) {
                NovelLinearBookShelfItemView tmp = (NovelLinearBookShelfItemView)x;
                if (tmp.getGid() == book.gid) {
                    if (status == 200) {
                        // Finished downloads switch the row UI only while segmentStatus is 1, 2 or
                        // 3, matching the states the poller keeps polling for.
                        if (book.segmentStatus == 3
                                || book.segmentStatus == 1
                                || book.segmentStatus == 2) {
                            BookDirs.logDebug("NovelBookShelfTab", "updateData",
                                    StringUtils.builderOf("update Item UI State ").append(book.segmentStatus).toString());
                            tmp.switchUiState(0, book.segmentStatus);
                        }
                    } else {
                        tmp.setItemState(downloadTime);
                        tmp.setItemUpdateInfo(speed);
                        tmp.setProgress(progress);
                    }
                }
            }
        }
    }
    /**
     * Marks the row for this download id with state 2 and pauses the download unless the status is
     * 193. Rows not found, or a non-positive id, are left alone.
     */
    public final void updateWaitingState(BookInfo book, int status) {
        if (debug) {
            Log.i("NovelShelfGroupActivity", "updateWaitingData");
        }
        long downloadId = book.downloadId;
        if (downloadId > 0) {
            int posId = findPositionByBookId(downloadId);
            if(posId != -1) {
               ((NovelBookShelfItemInfo) adapter.getBooks().get(posId)).downloadState = 2;
               adapter.notifyDataSetChanged();
               if (status != 193) {
                   downloadHelper.pause(downloadId);
               }
           }
        }
    }

    /**
     * Returns the gids of books with an empty extraTitle, and an empty set for a null or empty
     * list. For example, three books where one has an extraTitle give two ids.
     */
    public final Set<Long> collectUntitledIds(List<NovelBookShelfItemInfo> books) {
        Set<Long> ret = new HashSet<>();

        if (books != null && books.size() > 0)
            for (NovelBookShelfItemInfo book : books) {
                if (TextUtils.isEmpty(book.extraTitle)) {
                    ret.add(book.gid);
                }
            }

        return ret;
    }

    /**
     * Polling starts only when the shelf manager reports download jobs; otherwise a running thread
     * is left as it is.
     */
    public final void checkOfflineDownloads() {
        BookShelfManager mgr = BookShelfManager.getInstance();
        if (mgr.hasDownloadJobs) {
            startOfflineThread();
        }
    }
    /**
     * An old thread is told to stop and ends after its current pass, while the new one starts at
     * once, so the two can overlap for up to one pass.
     */
    public final void startOfflineThread() {
        if(offlineThread != null) {
            offlineThread.running = false;
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
            if (debug) {
                Log.i("NovelShelfGroupActivity", "UpdateOfflineDowningThread start");
            }
        } else {
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
        }
    }

    /**
     * A full reload, posted by the handler, the receiver, or scheduleRefresh.
     */
    public final void refreshAllData() {
        if (debug) {
            Log.i("NovelShelfGroupActivity", "updateAllData");
        }
        BookDirs.logDebug("NovelBookShelfTab", "updateAllData", "updateAllData");
        loadBooks();
    }

    @SuppressLint("PrivateResource")
    public final void setupRecyclerView(RecyclerView view, boolean gridMode) {
        if (view == null) {
            return;
        }
        // Both modes use a GridLayoutManager, with 3 columns for the grid and 1 for the list; the
        // 18dp and 10dp spacing decoration is added only in grid mode.
        view.setLayoutManager(new GridLayoutManager(this, gridMode ? 3 : 1));
        if (gridMode) {
            view.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(18.0F), ScreenUtils.dpToPx(10.0F)));
        }
        view.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC19));
        view.setAdapter(adapter);
        view.setVerticalFadingEdgeEnabled(false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Schedules the group-name callback and then the group-list callback on a chain named after
     * the book info load, then starts it.
     */
    public final void loadBooks() {
        new TaskChain("load_bookinfo_from_DB", true)
                .schedule(false, new GroupNameLoadCallback(this))
                .schedule(true, new GroupListLoadCallback(this))
                .start();
    }

    /**
     * Posts the reload to the main thread 200 ms later, after the edit screen has been started.
     */
    public final void scheduleRefresh() {
        NovelUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                refreshAllData();
            }
        }, 200L);
    }

    /**
     * An empty id does nothing. Otherwise the group record is saved with a GroupRemoveCallback
     * that holds this activity, and the delete click is logged.
     */
    public final void deleteGroup(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            GroupRemoveCallback callback = new GroupRemoveCallback(this);
            ShelfGroupManager.getInstance().saveGroupRecord(groupId, callback);

            NovelUtils.logEventWithComefrom("novel", "click", "group_detail", "delete_group", null, null, null);
        }
    }
    /**
     * Returns the index of the first adapter book with this download id, or -1 when none matches.
     */
    public final int findPositionByBookId(long downloadId) {
        List<NovelBookShelfItemInfo> items = adapter.getBooks();
        for (int i = 0, len = items.size(); i < len; i++) {
            NovelBookShelfItemInfo book = items.get(i);
            if (book.downloadId == downloadId)
                return i;
        }
        return -1;
    }

    /**
     * Returns the first index with this gid, or -1 when none matches; any exception while reading
     * the list, such as a null list, is printed and also gives -1.
     */
    public final int findPositionByGid(final long gid) {
        try {
            List<NovelBookShelfItemInfo> items = adapter.getBooks();
            for (int i = 0; i < items.size(); i++) {
                NovelBookShelfItemInfo book = items.get(i);
                if (book.gid == gid) {
                    return i;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}
