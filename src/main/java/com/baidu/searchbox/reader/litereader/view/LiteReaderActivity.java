package com.baidu.searchbox.reader.litereader.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.reader.litereader.view.litemenu.LiteShelfView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.reader.controller.ReaderApp;
import app.reader.menu.ReaderUtility;
import app.reader.tasks.PageHeaderUpdater;

/**
 * The lite reader screen, opened by ReaderManager.openBook with the action
 * com.baidu.searchbox.reader.action.VIEW and the book's ReadProgress under "book_info". It shows
 * the book as a scrolling page list (LiteReaderView) under the reader's menu, and registers itself
 * with the reader app so the reader's tasks can reach it while it is open.
 */
public class LiteReaderActivity extends FragmentActivity {

    public static final String EXTRA_BOOK_INFO = "book_info";

    /** Receives the menu's actions (the action codes are NADefaultMenuView's). */
    public interface MenuActionHandler {
        void handleMenuAction(int action);
    }

    /** Asked to lay out the bottom bar before the menu's progress bubble is placed. */
    public interface BottomBarHandler {
        void prepareBottomBar();
    }

    public LiteReaderView readerView;
    public NADefaultMenuView menuView;
    public View menuLayout;
    public View floatingView;
    public LiteShelfView shelfView;
    public Animation menuHideAnimation;
    public ReadProgress readProgress;
    public List<String> chapterNames = new ArrayList<>();
    public boolean addedToShelf;
    public boolean turnPageEnabled = true;
    public boolean pagesReady;
    public View bannerView;
    public boolean chapterTitleFiltered;
    public String recommendMetaData;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdreader_lite_activity);
        readerView = (LiteReaderView) findViewById(R.id.lite_reader_view);
        readerView.setHost(this);
        ViewGroup menuContainer = (ViewGroup) findViewById(R.id.lite_reader_menu_container);
        menuView = new NADefaultMenuView(this);
        // The catalog's chapter names the menu obtains are kept here (getChapterName reads them).
        menuView.setOnChapterObtainListener(new app.reader.tasks.MenuListListener(this));
        // The menu reads the current chapter from this screen, moves it on the seek bar and hides
        // the shelf entry while a panel is open.
        menuView.setOnGetChapterChangeListener(new NADefaultMenuView.OnGetChapterChangeListener() {
            @Override
            public LiteReaderActivity getReaderActivity() {
                return LiteReaderActivity.this;
            }
        });
        menuView.setOnHideGoToShelfListener(new NADefaultMenuView.OnHideGoToShelfListener() {
            @Override
            public LiteReaderActivity getReaderActivity() {
                return LiteReaderActivity.this;
            }
        });
        menuView.setOnSeekbarChangeChapterListener(new NADefaultMenuView.OnSeekbarChangeChapterListener() {
            @Override
            public void seekToChapter(int chapterIndex) {
                jumpToChapter(LiteReaderActivity.this, chapterIndex);
            }
        });
        menuContainer.addView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuLayout = menuContainer;
        floatingView = findViewById(R.id.lite_reader_float);
        shelfView = (LiteShelfView) findViewById(R.id.lite_reader_shelf);
        if (shelfView != null) {
            shelfView.setOnClickListener(new app.reader.tasks.AddShelfClickListener(this));
        }
        menuHideAnimation = new AlphaAnimation(1f, 0f);
        menuHideAnimation.setDuration(200L);

        ReaderApp.initialize(this);
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ReaderApp) {
            ((ReaderApp) library).liteReaderActivity = this;
        }
        openBook(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openBook(intent);
    }

    @Override
    public void onDestroy() {
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ReaderApp && ((ReaderApp) library).liteReaderActivity == this) {
            ((ReaderApp) library).liteReaderActivity = null;
        }
        super.onDestroy();
    }

    /** Reads the book's progress from the intent and opens it at its chapter (the first if unset). */
    public void openBook(Intent intent) {
        Serializable info = intent == null ? null : intent.getSerializableExtra(EXTRA_BOOK_INFO);
        if (!(info instanceof ReadProgress)) {
            finish();
            return;
        }
        readProgress = (ReadProgress) info;
        pagesReady = false;
        readerView.loadChapter(Math.max(readProgress.chapterIndex, 0));
    }

    /** The reader view's page list. */
    public LiteReaderView getPageListView() {
        return readerView;
    }

    /** The bottom banner ad's view, or null while none is shown. */
    public View getBannerView() {
        return bannerView;
    }

    /** Shows the banner ad at the bottom of the page, in place of an earlier one. */
    public void showBottomBannerAd(View adView) {
        if (adView == null) {
            return;
        }
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM);
        root.addView(adView, lp);
        adView.setVisibility(View.VISIBLE);
        bannerView = adView;
    }

    /** The page list scrolled: the reading progress follows the chapter on screen. */
    public void onContentScrolled() {
        if (readProgress != null && pagesReady) {
            readProgress.chapterIndex = getCurrentChapterIndex();
        }
    }

    /** The chapter on screen could not be shown because its title was filtered (error page). */
    public void onChapterTitleFiltered() {
        chapterTitleFiltered = true;
    }

    public LiteReaderView getReaderView() {
        return readerView;
    }

    /** After a theme change: the page background and the chapter header take the new colours. */
    public void refreshTheme() {
        readerView.setBackgroundColor(ReaderUtility.getBackgroundColor(this));
        readerView.post(new PageHeaderUpdater(readerView, -1));
    }

    /** Draws the loaded pages again, e.g. in the colours of a new theme. */
    public void refreshPage() {
        LiteReaderView.getAdapter(readerView).notifyDataSetChanged();
    }

    public ReadProgress getReadProgress() {
        return readProgress;
    }

    public int getCurrentChapterIndex() {
        return readerView.getCurrentTextPageChapterIndex();
    }

    public boolean isTurnPageEnabled() {
        return turnPageEnabled;
    }

    /** The first pages of a jump are in the list: the menu's chapter state follows them. */
    public void onPagesReady() {
        pagesReady = true;
        if (readProgress != null) {
            readProgress.chapterIndex = getCurrentChapterIndex();
        }
    }

    /** Loads the chapter on screen again (the error page's retry). */
    public void reloadChapter() {
        readerView.loadChapter(getCurrentChapterIndex());
    }

    /** Hides the menu and its floating view before the voice player starts. */
    public void preparePlayback() {
        menuView.hideMenu();
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
        }
    }

    /** The book's recommend meta data, as the host sends it ("bookRecommendMetaData"). */
    public void setRecommendMetaData(String metaData) {
        recommendMetaData = metaData;
    }

    /** New catalog names go to the menu's chapter list; with forceRefresh the load is over. */
    public void onCatalogUpdated(List<String> chapters, boolean forceRefresh) {
        if (menuView != null) {
            menuView.addChapters(chapters, forceRefresh);
        }
    }

    /** The catalog's groups were replaced: the menu shows the grouped list again. */
    public void refreshCatalog() {
        if (menuView != null) {
            menuView.showChapterList();
        }
    }

    public void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** A tap in the middle of the page shows or hides the menu; the floating view follows it. */
    public void toggleMenu() {
        menuView.toggleMenu();
        if (floatingView != null) {
            floatingView.setVisibility(menuView.getShowState() ? View.VISIBLE : View.GONE);
        }
    }

    public static ReadProgress readProgressOf(LiteReaderActivity activity) {
        return activity.readProgress;
    }

    public static NADefaultMenuView getMenuView(LiteReaderActivity activity) {
        return activity.menuView;
    }

    /** The chapter catalog of the menu, or null before the menu made it. */
    public static app.reader.chapterlist.ExpandableChapterListAdapter getCatalogController(LiteReaderActivity activity) {
        return activity != null && activity.menuView != null ? activity.menuView.catalogAdapter : null;
    }

    public static View getMenuLayout(LiteReaderActivity activity) {
        return activity.menuLayout;
    }

    public static Animation getMenuHideAnimation(LiteReaderActivity activity) {
        return activity.menuHideAnimation;
    }

    public static View getFloatingView(LiteReaderActivity activity) {
        return activity.floatingView;
    }

    public static LiteShelfView getShelfView(LiteReaderActivity activity) {
        return activity.shelfView;
    }

    public static ReaderManager getReaderManager(LiteReaderActivity activity) {
        return ReaderManager.getInstance(activity);
    }

    /** The name of the chapter on screen, from the catalog names when they are loaded. */
    public static String getChapterName(LiteReaderActivity activity) {
        int index = activity.getCurrentChapterIndex();
        if (index >= 0 && index < activity.chapterNames.size()) {
            return activity.chapterNames.get(index);
        }
        return activity.readProgress == null ? null : activity.readProgress.chapterName;
    }

    public static String getCurrentChapterName(LiteReaderActivity activity) {
        return getChapterName(activity);
    }

    /** The id of the chapter on screen. */
    public static String getChapterId(LiteReaderActivity activity) {
        reader.text.view.PageItem page = activity.readerView.getCurrentTextPage();
        if (page != null && page.chapterId != null) {
            return page.chapterId;
        }
        return activity.readProgress == null ? null : activity.readProgress.chapterId;
    }

    public static void setChapterNames(LiteReaderActivity activity, List<String> names) {
        activity.chapterNames = names == null ? new ArrayList<String>() : names;
    }

    /** Opens a chapter from its first page, dropping the pages loaded so far. */
    public static void jumpToChapter(LiteReaderActivity activity, int chapterIndex) {
        LiteReaderView.getAdapter(activity.readerView).replacePages(null);
        activity.readerView.loadChapter(chapterIndex);
    }

    public static void setAddedToShelf(LiteReaderActivity activity, boolean added) {
        activity.addedToShelf = added;
    }

    /** Puts the book being read on the shelf (the shelf button, AddShelfClickListener). */
    public void addToShelf() {
        novel.novel.sdk.shelf.base.ShelfManager.getInstance(this).addBook(readProgress);
    }

    /** The book got its novel id from the host: the host keeps the reading progress under it. */
    public static void onNovelIdChanged(LiteReaderActivity activity) {
        bridge.AdBridge host = getReaderManager(activity).launcher;
        if (host != null && activity.readProgress != null) {
            host.saveReadProgress(activity.readProgress);
        }
    }

    /** The book's extra (ad) data is loaded (AdLoadCallback): the bottom banner ad is shown. */
    public static void showAd(LiteReaderActivity activity) {
        activity.runOnUiThread(new app.reader.banner.BannerAdShower(app.reader.banner.BannerAdManager.getInstance(), activity));
    }

    /** The book's shelf state changed: the menu shows it again. */
    public static void notifyShelfChanged(LiteReaderActivity activity) {
        if (activity.menuView != null) {
            activity.menuView.refreshMenu();
        }
    }

    /** The shelf button is hidden once the book is on the shelf. */
    public static void refreshShelfButton(LiteReaderActivity activity) {
        if (activity.shelfView != null) {
            activity.shelfView.setVisibility(activity.addedToShelf ? View.GONE : View.VISIBLE);
        }
    }
}
