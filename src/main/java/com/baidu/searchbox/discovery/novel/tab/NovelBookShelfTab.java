package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.bookshelf.BookNavigationCallback;
import app.bookshelf.ShelfDataCallback;
import app.bookshelf.ShelfListCallback;
import app.bookshelf.ShelfModeListener;
import app.bookshelf.ShelfRefreshListener;
import app.bookshelf.ShelfRefreshTask;
import app.bookshelf.ShelfScrollCallback;
import app.bookshelf.ShelfUpdateCountTask;
import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.home.BookShelfManager;
import app.novel.reader.NovelPrefs;
import app.novel.shelf.ShelfItem;
import app.novel.task.BookShelfSync;
import app.novel.task.RedirectTask;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.task.core.TaskChain;
import host.AppHost;
import novel.stats.NovelUtils;
import sg.ShelfLayoutSwitcher;
import stubs.RefreshEvent;
import stubs.ShelfChangeEvent;
import prefs.PrefsHelper;

/**
 * The bookshelf tab: a shelf list that is loaded from the server, merged into the local shelf and
 * shown in a grid or list.
 */
public class NovelBookShelfTab extends NovelTab implements NovelBaseShelfItemView.ItemClickListener {

    /** True while a shelf tab is shown; the cloud-sync toast is shown only then. */
    public static boolean shelfTabShown;
    /** True while the shelf tab is the selected tab. */
    public static boolean isCurrent;
    public static long lastCloseTime;
    public static long lastDialogCloseTime;

    public RecyclerView recyclerView;
    public ShelfLayoutSwitcher layoutSwitcher;
    public int shelfMode = 2;
    public String displayTip;
    public String comefrom = "novel";
    public HashMap<Long, NovelBookShelfItemInfo> shelfBookMap = new HashMap<>();
    public long playStartTime;
    public long playDuration;
    public TaskChain refreshChain;

    /** Gets the shelf results: 1 new shelf data, 2 load failed or empty, 3 welfare loaded, 4 recommendation. */
    public final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.obj instanceof BookShelfData) {
                BookShelfData data = (BookShelfData) msg.obj;
                refreshChain = new TaskChain("book_shelf_refresh")
                        .schedule(false, new ShelfRefreshTask(NovelBookShelfTab.this, data, msg.arg1 == 1))
                        .schedule(true, new ShelfUpdateCountTask(NovelBookShelfTab.this));
                refreshChain.start();
            } else {
                updateShelfView(NovelBookShelfTab.this);
            }
        }
    };

    public final Handler handler = new Handler(Looper.getMainLooper());

    public NovelBookShelfTab(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        layoutSwitcher = new ShelfLayoutSwitcher(getContext(), recyclerView);
        layoutSwitcher.setCallback(new ShelfScrollCallback(this));
        layoutSwitcher.itemListener = this;
        SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_BOOK_SHELF").sharedPreferences;
        if (prefs != null) {
            shelfMode = prefs.getInt("key_book_shelf_mode", 2);
        }
        layoutSwitcher.switchLayout(shelfMode);
        NovelUtils.register(this, ShelfChangeEvent.class, new ShelfModeListener(this));
        NovelUtils.register(recyclerView, RefreshEvent.class, new ShelfRefreshListener(this));
        updateShelfView(this);
        refreshBook(this, false, -1L, 0);
        return recyclerView;
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        shelfTabShown = true;
        isCurrent = true;
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        isCurrent = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shelfTabShown = false;
        isCurrent = false;
        if (refreshChain != null) {
            refreshChain.cancel();
        }
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A tapped book opens as on the group screen; a content-type-2 book goes through the redirect
     * to its detail or content page.
     */
    @Override
    public void onItemClick(NovelBaseShelfItemView itemView, ShelfItem data) {
        NovelShelfGroupActivity.openShelfBook((Activity) getContext(), (NovelBookShelfItemInfo) data, () -> {
            RedirectTask task = new RedirectTask(((NovelBookShelfItemInfo) data).gid);
            task.callback = new BookNavigationCallback(this);
            task.executeAsync();
        });
    }

    /** A long-pressed book opens the shelf edit screen with that book selected ("from" 1: long press). */
    @Override
    public void onItemLongClick(NovelBaseShelfItemView itemView, ShelfItem data) {
        getContext().startActivity(new Intent(getContext(), NovelShelfEditActivity.class)
                .putExtra("from", 1).putExtra("default_select_gid", ((NovelBookShelfItemInfo) data).gid));
    }

    public void startPlayTimer(long time) {
        playStartTime = time;
    }

    public void stopPlayTimer(long time) {
        if (playStartTime > 0 && time > playStartTime) {
            playDuration += time - playStartTime;
        }
        playStartTime = 0;
    }

    /**
     * Syncs the shelf with the server (BookShelfSync.syncBookShelf): signed out, the local shelf is
     * sent and the server's whole shelf comes back (ShelfDataCallback, merged as a refresh); signed
     * in, the server's shelf is fetched (ShelfListCallback). Either reaches the refresh handler.
     */
    public static void refreshBook(NovelBookShelfTab tab, boolean isRefresh, long gid, int type) {
        BookShelfSync.syncBookShelf(getActivityContext(tab), new ShelfDataCallback(tab),
                new ShelfListCallback(tab, isRefresh), isRefresh, false, "bookshelf");
    }

    /**
     * Reloads the local shelf into the id map and, on the main thread, into the adapter, which
     * shows it (ShelfRefreshTask calls this on the task chain's worker).
     */
    public static void updateShelfView(NovelBookShelfTab tab) {
        List<NovelBookShelfItemInfo> items = BookShelfManager.getInstance().getSortedItems(getActivityContext(tab));
        tab.shelfBookMap.clear();
        if (items != null) {
            for (NovelBookShelfItemInfo item : items) {
                tab.shelfBookMap.put(item.gid, item);
            }
        }
        AppHost.runOnUiThread(() -> {
            if (tab.layoutSwitcher != null && tab.layoutSwitcher.getCurrentAdapter() != null) {
                tab.layoutSwitcher.getCurrentAdapter().setItems(items);
                tab.layoutSwitcher.getCurrentAdapter().refresh(true);   // the rows are bound again
            }
        });
    }

    /** A book needs a tip when it has a new chapter that no earlier tip has covered. */
    public static boolean isTipAlertBook(NovelBookShelfTab tab, OnlineBookInfo book, Set<String> tipCache) {
        if (book == null || book.needNew <= 0) {
            return false;
        }
        String key = NovelPrefs.buildMapKey(String.valueOf(book.gid), book.newChapter);
        return tipCache == null || !tipCache.contains(key);
    }

    /** Copies the new-chapter state of a read-history book onto the same book on the local shelf. */
    public static void applyTipAlert(NovelBookShelfTab tab, OnlineBookInfo book, ArrayList<OnlineBookInfo> local) {
        if (book == null || local == null) {
            return;
        }
        for (OnlineBookInfo item : local) {
            if (item != null && item.gid == book.gid) {
                item.needNew = book.needNew;
                item.newChapter = book.newChapter;
                item.updateTime = book.updateTime;
            }
        }
    }

    public static void beginUpdateCount(NovelBookShelfTab tab) {
        tab.handler.removeCallbacksAndMessages(null);
    }

    public static String buildTip(NovelBookShelfTab tab, int updateCount) {
        Context context = getActivityContext(tab);
        if (updateCount > 0) {
            return String.format(context.getString(R.string.novel_have_update), updateCount);
        }
        return context.getString(R.string.novel_no_update);
    }

    public static void showTip(NovelBookShelfTab tab, boolean show, String tip) {
        if (isCurrent) {
            BookShelfManager.showTip(BookShelfManager.getInstance(), getActivityContext(tab), tip, show);
        }
    }

    public static String buildDetailData(NovelBookShelfTab tab, long gid) {
        JSONObject data = new JSONObject();
        try {
            data.put("gid", String.valueOf(gid));
            data.put("fromaction", tab.comefrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    public static Context getActivityContext(NovelBookShelfTab tab) {
        return tab.getContext();
    }

    public static String getComefrom(NovelBookShelfTab tab) {
        return tab.comefrom;
    }

    public static String getDisplayTip(NovelBookShelfTab tab) {
        return tab.displayTip;
    }

    public static void setDisplayTip(NovelBookShelfTab tab, String tip) {
        tab.displayTip = tip;
    }

    public static Handler getHandler(NovelBookShelfTab tab) {
        return tab.handler;
    }

    public static Handler getRefreshHandler(NovelBookShelfTab tab) {
        return tab.refreshHandler;
    }

    public static ShelfLayoutSwitcher getShelfAdapter(NovelBookShelfTab tab) {
        return tab.layoutSwitcher;
    }

    public static void setShelfMode(NovelBookShelfTab tab, int mode) {
        tab.shelfMode = mode;
    }

    public static RecyclerView getRecyclerView(NovelBookShelfTab tab) {
        return tab.recyclerView;
    }

    public static HashMap<Long, NovelBookShelfItemInfo> getShelfBookMap(NovelBookShelfTab tab) {
        return tab.shelfBookMap;
    }
}
