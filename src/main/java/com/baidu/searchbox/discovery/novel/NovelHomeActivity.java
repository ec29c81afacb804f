package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.novel.home.ShelfTabController;
import app.novel.tab.BaseTabFragment;
import app.novel.tab.NovelTabManager;
import app.novel.tab.TabConfig;
import app.novel.tabs.TabItemConfig;
import app.novel.tasks.NovelTabSwitcher;
import app.novel.tasks.SearchClickListener;
import host.AppHost;
import novel.util.NovelActivityUtils;

/**
 * The reading SDK's home: its tabs in the order of Tab, the shelf (a native tab) first, then the
 * book store's web pages (recommend, rank, sort), built by the tab controller over a fragment tab
 * host from the tab manager's configs. It is opened with start(context, source, tab); the source is
 * kept as fromAction and sent with the pages and stats that the home leads to.
 */
public class NovelHomeActivity extends FragmentActivity {

    /** The comefrom value of the home's own stat events. */
    public static final String UBC_VALUE = "novel_home";
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_FROM = "fromaction";

    /** Where the home was last opened from. */
    public static String fromAction = "";
    /** True while the home is in the foreground. */
    public static boolean inForeground;

    public enum Tab {
        BOOKSHELF, RECOMMEND, RANK, SORT, MALE, FEMALE, FREE, PERSON, VIP
    }

    /** The tabs that the home shows, in their order. */
    public static final Tab[] SHOWN = {Tab.BOOKSHELF, Tab.RECOMMEND, Tab.RANK, Tab.SORT};

    public ShelfTabController tabController;
    public String[] titles;
    public boolean tabSwipeEnabled = true;
    public int shelfScrollOffset;
    /** The title bar above the tabs, which the tab switcher shows, titles and colours for its tabs. */
    public TitleBar titleBar;
    public String titleText;

    /** Opens the home at a tab; source says who opened it. */
    public static void start(Context context, String source, Tab tab) {
        Intent intent = new Intent(context, NovelHomeActivity.class);
        intent.putExtra(EXTRA_FROM, source);
        intent.putExtra(EXTRA_TAB, tab == null ? Tab.RECOMMEND.name() : tab.name());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The page url with the home's source added, so the page knows where the reader came from. */
    public static String appendHomeParams(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fromAction)) {
            return url;
        }
        return AppHost.appendParam(url, EXTRA_FROM, fromAction);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the tab host makes a tab's fragment by its class; the tab manager makes it with the tab's config
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                NovelTabManager manager = NovelTabManager.getInstance();
                int index = tabController != null && tabController.tabHost != null ? tabController.tabHost.getCurrentTab() : -1;
                if (index >= 0 && index < manager.configs.size()) {
                    BaseTabFragment fragment = manager.createFragment(manager.configs.get(index));
                    if (fragment.getClass().getName().equals(className)) {
                        return fragment;
                    }
                }
                return super.instantiate(classLoader, className);
            }
        });
        super.onCreate(savedInstanceState);
        String bookStore = NovelActivityUtils.getBoxNovelUrl();
        titles = new String[]{getString(R.string.novel_bookshelf), getString(R.string.novel_home_tab_recommend_title),
                getString(R.string.novel_home_tab_rank_title), getString(R.string.novel_home_tab_sort_title)};
        NovelTabManager.getInstance().configs.clear();
        List<TabItemConfig> items = new ArrayList<>();
        items.add(tabItem(0, tabConfig(TabConfig.TYPE_NA, "1", null, null), R.drawable.novel_tabbar_shelf, R.drawable.novel_tabbar_shelf_selected));
        items.add(tabItem(1, tabConfig(TabConfig.TYPE_WEB, null, "recommend", NovelActivityUtils.getRecommendUrl()),
                R.drawable.novel_tabbar_recom, R.drawable.novel_tabbar_recom_selected));
        items.add(tabItem(2, tabConfig(TabConfig.TYPE_WEB, null, "rank", bookStore + "/ranking"),
                R.drawable.novel_tabbar_book_store, R.drawable.novel_tabbar_book_store_selected));
        items.add(tabItem(3, tabConfig(TabConfig.TYPE_WEB, null, "sort", bookStore + "/category"),
                R.drawable.novel_tabbar_book_store, R.drawable.novel_tabbar_book_store_selected));

        setFromAction(getIntent());
        tabController = new ShelfTabController(titles[tabIndexOf(getIntent().getStringExtra(EXTRA_TAB))]);
        tabController.tabSelectListener = new NovelTabSwitcher(this);
        tabController.createTabs(this, items);
        titleBar = new TitleBar(this);
        titleBar.setVisibility(View.GONE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(tabController.buildTabHost(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);
    }

    /** A tab's config, registered with the tab manager in the order of the tabs. */
    private static TabConfig tabConfig(String type, String flag, String subType, String url) {
        TabConfig config = new TabConfig();
        config.type = type;
        config.flag = flag;
        config.subType = subType;
        config.extra = url;
        NovelTabManager.getInstance().addConfig(config);
        return config;
    }

    /** A tab of the tab bar: its title, its icons and the fragment that the tab manager makes for its config. */
    private TabItemConfig tabItem(int index, TabConfig config, int icon, int selectedIcon) {
        TabItemConfig item = new TabItemConfig();
        item.title = titles[index];
        item.pageClass = NovelTabManager.getInstance().createFragment(config).getClass();
        item.normalIconRes = icon;
        item.selectedIconRes = selectedIcon;
        item.textColorRes = R.color.novel_tab_text_normal;
        item.backgroundRes = R.color.novel_tab_text_selected;
        return item;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setFromAction(intent);
        tabController.tabHost.setCurrentTabByTag(titles[tabIndexOf(intent.getStringExtra(EXTRA_TAB))]);
    }

    private static void setFromAction(Intent intent) {
        String source = intent.getStringExtra(EXTRA_FROM);
        if (!TextUtils.isEmpty(source)) {
            fromAction = source;
        }
    }

    /** The tab that a tab name opens: the shelf, rank and sort have their own, the others open recommend. */
    public static int tabIndexOf(String tabName) {
        for (int i = 0; i < SHOWN.length; i++) {
            if (SHOWN[i].name().equals(tabName)) {
                return i;
            }
        }
        return 1;
    }

    /** The name of the tab on screen (bookshelf, recommend, rank or sort), or null before one is shown. */
    public String getCurrentTab() {
        int current = tabController == null || tabController.tabHost == null ? -1 : tabController.tabHost.getCurrentTab();
        return current >= 0 && current < SHOWN.length ? SHOWN[current].name().toLowerCase() : null;
    }

    /** The bar of tab buttons at the bottom of the home. */
    public View getDockView() {
        return tabController == null || tabController.tabHost == null ? null : tabController.tabHost.getTabWidget();
    }

    /** Whether a swipe may switch the tabs; a page asks for it off while it scrolls sideways. */
    public void setTabSwipeEnabled(boolean enabled) {
        this.tabSwipeEnabled = enabled;
    }

    /** The shelf's scroll offset, handed over after the shelf changed its layout. */
    public void updateScrollOffset(int verticalScrollOffset, boolean layoutChanged) {
        this.shelfScrollOffset = verticalScrollOffset;
    }

    public void showTitleBar(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleBarColor(int color) {
        titleBar.titleView.setTextColor(color);
    }

    public void setTitleBarBackground(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    /** The title bar in a tab's template (a dark title on a light bar, or the reverse). */
    public void applyTheme(BdActionBar.TitleTemplate template, boolean animate) {
        titleBar.setTemplate(template);
    }

    public static BdActionBar.TitleTemplate getShelfTheme(NovelHomeActivity activity) {
        return BdActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE;
    }

    public static TitleBar getTitleBar(NovelHomeActivity activity) {
        return activity.titleBar;
    }

    public static void setTitleText(NovelHomeActivity activity, String text) {
        activity.titleText = text;
    }

    public static String getTitleText(NovelHomeActivity activity) {
        return activity.titleText;
    }

    /** The title bar's action: the novel search. */
    public static View.OnClickListener getTitleBarAction(NovelHomeActivity activity) {
        return new SearchClickListener(activity);
    }

    /** The home has no personal page of its own (the personal screen is an activity of its own). */
    public static void onPersonalTabSelected(NovelHomeActivity activity) {
    }

    public void onShelfTabSelected() {
        NovelBookShelfTab shelf = NovelTabManager.getInstance().findBookShelfTab();
        if (shelf != null) {
            shelf.onTabSelected();
        }
    }

    /** The shelf shows the books on the shelf again. */
    public static void refreshShelf(NovelHomeActivity activity) {
        NovelBookShelfTab shelf = NovelTabManager.getInstance().findBookShelfTab();
        if (shelf != null) {
            NovelBookShelfTab.updateShelfView(shelf);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    public void onPause() {
        inForeground = false;
        super.onPause();
    }

    /** The home's title bar: a title, an action on its right (the search) and an extra menu. */
    public static class TitleBar extends BdActionBar {
        public TitleBar(Context context) {
            super(context);
            setLeftZoneVisibility(View.GONE);
        }

        public void setAction(View.OnClickListener action) {
            setRightTxtZone1Text(getContext().getString(R.string.novel_search));
            setRightTxtZone1OnClickListener(action);
            setRightTxtZone1Visibility(action == null ? View.GONE : View.VISIBLE);
        }

        public void setExtraVisibility(int visibility) {
            setRightMenuVisibility(visibility);
        }
    }
}
