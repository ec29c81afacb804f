/*
 * Builds a reader menu that shows the chapter directory and the bookmarks as two swipeable tabs.
 * getFooterContentView creates everything: it makes the two fragment pages and links them back to
 * this view, builds the tab host with two sort headers, and binds a pager adapter over the pages
 * list. Until that method runs, the page, tab and tabHost fields are null, which is why the
 * listener setters and resetReadingState check them first. Tab taps and page selections are
 * reported as UBC events, and closing the tab bar runs the engine's "menu_hide" action.
 */
package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.reader.view.viewpager.DrawablePageIndicator;
import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import app.voice.ActionBase;

import app.chapter.BookmarkMenuFragment;
import app.chapter.ChapterListFragment;
import app.chapter.ToggleClickListener;

import reader.repository.ReaderEngine;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.reader.menu.ChapterMenuRefreshTask;
import app.reader.menu.ReaderUtility;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import com.smart.app.jijia.novel.ui.fragment.BaseFragment;

import app.reader.controller.ReaderApp;
import app.reader.controller.ReaderController;

import reader2.ReaderHost;

import app.reader.api.ReaderEvents;

import chapter.ChapterSortHeader;

import app.reader.data.AdDelegateHolder;

public class ChangeChapterMenuView extends BMenuView implements ReaderPagerTabHost.TabChangeListener {
    public BookmarkMenuFragment bookmarkPage;
    public ChapterSortHeader directoryTab;
    public ChapterSortHeader bookmarkTab;
    public ReaderPagerTabHost tabHost;
    /**
     * Support fragment manager of the hosting activity, set in getFooterContentView and passed to
     * the pager adapter.
     */
    public FragmentManager readerController;
    /**
     * List order fixes the pager positions: index 0 is the directory page and index 1 is the
     * bookmark page, matching the TabType ordinals.
     */
    public ArrayList<BaseFragment> pages;
    public ChapterListFragment directoryPage;

    /**
     * Ordinals serve as both tab ids and pager positions: DIRECTORY is 0, BOOKMARK is 1.
     */
    public enum TabType {
        DIRECTORY, BOOKMARK
    }

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public AlphaMode getAlphaMode() {
        // Returns the alphaMode field inherited from BMenuView, which toggleAlphaMode flips.
        return alphaMode;
    }

    @Override
    public View getHeaderContentView() {
        // A null header means this menu has no header content.
        return null;
    }

    @Override
    public View getFooterContentView() {
        setBgColorAnimEnabled(true);
        pages = new ArrayList<>();
        directoryPage = new ChapterListFragment();
        bookmarkPage = new BookmarkMenuFragment();
        // Each fragment gets a back-reference to this view, set before it is added to the pager.
        directoryPage.menuView = this;
        bookmarkPage.menuView = this;
        pages.add(directoryPage);
        pages.add(bookmarkPage);
        // This assumes the view was inflated with a FragmentActivity context. Any other context
        // makes this cast throw ClassCastException.
        readerController = ((FragmentActivity) getContext()).getSupportFragmentManager();
        tabHost = new ReaderPagerTabHost(getContext());
        // Tab id 0 is the directory tab, the same value used as its pager position.
        directoryTab = new ChapterSortHeader(TabType.DIRECTORY.ordinal(),
                getResources().getString(R.string.bdreader_pager_tab_dirctory), getContext());
        directoryTab.textSizeRes = R.dimen.dimen_14dp;
        directoryTab.textColorRes = R.color.ff333333;
        directoryTab.selectedTextColorRes = R.color.ee6420;
        tabHost.addTab(directoryTab);
        bookmarkTab = new ChapterSortHeader(TabType.BOOKMARK.ordinal(),
                getResources().getString(R.string.bdreader_pager_tab_bookmark), getContext());
        // The bookmark tab copies the directory tab's resources so both tabs render the same way.
        bookmarkTab.textSizeRes = directoryTab.textSizeRes;
        bookmarkTab.textColorRes = directoryTab.textColorRes;
        bookmarkTab.selectedTextColorRes = directoryTab.selectedTextColorRes;
        tabHost.addTab(bookmarkTab);
        directoryPage.sortHeader = directoryTab;
        // Only the directory page receives a sort-toggle listener, tied to its header.
        tabHost.setOnSortClickListener(new ToggleClickListener(directoryPage, directoryTab));
        bookmarkPage.sortHeader = bookmarkTab;
        tabHost.setBoldWhenSelected(true);
        tabHost.setIndicatorWrapTab(true);
        tabHost.setTabChangeListener(this);
        tabHost.setCloseListener(new ReaderPagerTabBar.CloseListener() {
            @Override
            public void onClose() {
                // Hiding the menu goes through the engine's registered "menu_hide" action
                ReaderEngine engine = (ReaderController) ReaderHost.instance;
                // With no controller registered, or no "menu_hide" action in its map, closing does
                // nothing.
                if (engine != null) {
                    Object[] args = new Object[0];
                    ActionBase action = engine.actionMap.get("menu_hide");
                    if (action != null) {
                        action.execute(args);
                    }
                }
            }
        });

        DrawablePageIndicator indicator = tabHost.getPageIndicator();
        if (indicator != null) {
            indicator.setOnTabClickedListener(new DrawablePageIndicator.OnTabClickedListener() {
                @Override
                public void onTabClicked(int position) {
                    // Position 0 is the directory tab and 1 is the bookmark tab; any other
                    // position is not reported.
                    if (position == 0) {
                        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                "catalog_bookmark",
                                "catalog_tab");
                    } else if (position == 1) {
                        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                "catalog_bookmark",
                                "bookmark_tab");
                    }
                }
            });
        }

        // One page per tab, in the order of pages.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(readerController) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        };
        // Binds the pages and starts on the directory tab, position 0.
        tabHost.bindAdapter(adapter, TabType.DIRECTORY.ordinal());
        tabHost.setClickable(true);
        return tabHost;
    }

    @Override
    public int getRightViewVisibility() {
        return VISIBLE;
    }

    @Override
    public void toggleAlphaMode() {
        // Night becomes Day; any other mode becomes Night.
        if (alphaMode == AlphaMode.Night) {
            alphaMode = AlphaMode.Day;
        } else {
            alphaMode = AlphaMode.Night;
        }
    }

    @Override
    public void setMenuClickListener(MenuClickListener listener) {
        // Creates the chapter adapter if the fragment has none yet, so the listener is kept for
        // when the list is shown. Nothing happens before getFooterContentView has created
        // directoryPage.
        if (directoryPage != null) {
            Context context = getContext();
            if (directoryPage.chapterAdapter == null) {
                directoryPage.chapterAdapter = new ChapterListAdapter(context);
            }
            directoryPage.chapterAdapter.setMenuListener(listener);
        }
    }

    public void setReloadListener(View.OnClickListener listener) {
        if (directoryPage != null) {
            // Stored on the fragment, which uses it for its retry action; ignored before the pages
            // exist.
            directoryPage.retryListener = listener;
        }
    }

    @Override
    public void resetReadingState() {
        if (directoryPage != null) {
            // Scrolls to the current chapter only while the fragment is attached to an activity.
            if (directoryPage.getActivity() != null) {
                directoryPage.scrollToCurrent();
            }
        }
        // Reapplies colors on every reset, then refreshes the tabs and forces the selection back
        // to the directory tab.
        applyThemeColors();
        if(tabHost != null){
            tabHost.refresh();
            tabHost.selectTab(TabType.DIRECTORY.ordinal());
        }
        super.resetReadingState();
    }

    /**
     * Expects getFooterContentView to have run, since the tabs and tabHost are used directly once
     * a color profile exists.
     */
    public final void applyThemeColors(){
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null && controller.getColorProfile() != null) {
            Drawable drawable = ReaderUtility
                    .getResDrawable("bdreader_chapter_tab_indicator_bg");
            tabHost.setPageIndicatorDrawable(drawable);

            // Tab colors follow the reading profile when it differs from the menu's alpha mode
            if (controller.getColorProfile().equals("defaultDark") && getAlphaMode() == AlphaMode.Day) {
                directoryTab.textColorRes = R.color.ff666666;
                directoryTab.selectedTextColorRes = R.color.ff76310f;
                bookmarkTab.textColorRes = directoryTab.textColorRes;
                bookmarkTab.selectedTextColorRes = directoryTab.selectedTextColorRes;
                tabHost.setTabbarUnderLineBgColor(Color.parseColor("#303030"));
                tabHost.applyNightMode(true);
            } else if (!controller.getColorProfile().equals("defaultDark")
                    && getAlphaMode() == AlphaMode.Night) {
                directoryTab.textColorRes = R.color.FF1F1F1F;
                directoryTab.selectedTextColorRes = R.color.FFFF824A;
                bookmarkTab.textColorRes = directoryTab.textColorRes;
                bookmarkTab.selectedTextColorRes = directoryTab.selectedTextColorRes;
                tabHost.setTabbarUnderLineBgColor(Color.parseColor("#e6e6e6"));
                tabHost.applyNightMode(false);
            }
        }
        // The refresh task is posted through the current activity's runOnUiThread, so it reaches
        // the UI thread even if this method is called from elsewhere. If no app instance or
        // activity is available, no refresh is posted.
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp != null) {
            Activity activity = readerApp.getCurrentActivity();
            if (activity != null) {
                activity.runOnUiThread(new ChapterMenuRefreshTask(this));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Logs which page became visible: 0 is the catalog page and 1 is the bookmark page.
        if (position == 0) {
            AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_SHOW,
                    "catalog_bookmark", "catalog_page");
        } else if (position == 1) {
            AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_SHOW,
                    "catalog_bookmark", "bookmark_page");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * These static accessors return the fields as they are, so each returns null before
     * getFooterContentView has run.
     */
    public static ReaderPagerTabHost getTabHost(ChangeChapterMenuView changeChapterMenuView) {
        return changeChapterMenuView.tabHost;
    }

    public static ArrayList getPages(ChangeChapterMenuView changeChapterMenuView) {
        return changeChapterMenuView.pages;
    }

    public static ChapterListFragment getDirectoryPage(ChangeChapterMenuView changeChapterMenuView) {
        return changeChapterMenuView.directoryPage;
    }

    public static BookmarkMenuFragment getBookmarkPage(ChangeChapterMenuView changeChapterMenuView) {
        return changeChapterMenuView.bookmarkPage;
    }
}
