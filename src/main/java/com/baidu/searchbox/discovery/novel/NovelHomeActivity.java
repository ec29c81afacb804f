package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.discovery.novel.tab.NovelRankTab;
import com.baidu.searchbox.discovery.novel.tab.NovelRecommendTab;
import com.baidu.searchbox.discovery.novel.tab.NovelSortTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.example.novelaarmerge.R;

import host.AppHost;

/**
 * The reading SDK's home: the book store's tabs (recommend, rank, sort), each a web page, under a
 * row of tab buttons. It is opened with start(context, source, tab); the source is kept as
 * fromAction and sent with the pages and stats that the home leads to.
 */
public class NovelHomeActivity extends FragmentActivity {

    /** The comefrom value of the home's own stat events. */
    public static final String UBC_VALUE = "novel_home";
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_FROM = "fromaction";

    /** Where the home was last opened from. */
    public static String fromAction = "";
    /** True while the home is in the foreground. */
    public static boolean la;

    public enum Tab {
        BOOKSHELF, RECOMMEND, RANK, SORT, MALE, FEMALE, FREE, PERSON, VIP
    }

    public NovelTab[] tabs;
    public TextView[] tabButtons;
    public int currentTab = -1;
    public ViewGroup contentView;
    public boolean tabSwipeEnabled = true;
    public int shelfScrollOffset;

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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_home_activity);
        contentView = (ViewGroup) findViewById(R.id.novel_home_content);
        tabs = new NovelTab[]{new NovelRecommendTab(this), new NovelRankTab(this), new NovelSortTab(this)};
        tabButtons = new TextView[]{
                (TextView) findViewById(R.id.novel_home_tab_recommend),
                (TextView) findViewById(R.id.novel_home_tab_rank),
                (TextView) findViewById(R.id.novel_home_tab_sort)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setIndex(i);
            tabs[i].attachActivity(this);
            final int index = i;
            tabButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        String source = intent.getStringExtra(EXTRA_FROM);
        if (!TextUtils.isEmpty(source)) {
            fromAction = source;
        }
        selectTab(tabIndexOf(intent.getStringExtra(EXTRA_TAB)));
    }

    /** The tab button for a tab name: rank and sort have their own, the others open recommend. */
    public static int tabIndexOf(String tabName) {
        if (Tab.RANK.name().equals(tabName)) {
            return 1;
        }
        if (Tab.SORT.name().equals(tabName)) {
            return 2;
        }
        return 0;
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        if (currentTab >= 0) {
            tabs[currentTab].onTabUnSelected();
            tabButtons[currentTab].setSelected(false);
        }
        contentView.removeAllViews();
        NovelTab tab = tabs[index];
        View view = tab.onCreateView(LayoutInflater.from(this), contentView, null);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentView.addView(view);
        }
        tabButtons[index].setSelected(true);
        currentTab = index;
        tab.onTabSelected();
    }

    /** The name of the tab on screen (recommend, rank or sort), or null before one is shown. */
    public String getCurrentTab() {
        Tab[] shown = {Tab.RECOMMEND, Tab.RANK, Tab.SORT};
        return currentTab >= 0 && currentTab < shown.length ? shown[currentTab].name().toLowerCase() : null;
    }

    /** The bar of tab buttons at the bottom of the home. */
    public View getDockView() {
        return tabButtons != null && tabButtons.length > 0 ? (View) tabButtons[0].getParent() : null;
    }

    /** Whether a swipe may switch the tabs; a page asks for it off while it scrolls sideways. */
    public void setTabSwipeEnabled(boolean enabled) {
        this.tabSwipeEnabled = enabled;
    }

    /** The shelf's scroll offset, handed over after the shelf changed its layout. */
    public void updateScrollOffset(int verticalScrollOffset, boolean layoutChanged) {
        this.shelfScrollOffset = verticalScrollOffset;
    }

    @Override
    public void onResume() {
        super.onResume();
        la = true;
        if (currentTab >= 0) {
            tabs[currentTab].onResume();
        }
    }

    @Override
    public void onPause() {
        la = false;
        if (currentTab >= 0) {
            tabs[currentTab].onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (currentTab >= 0) {
            tabs[currentTab].onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        for (NovelTab tab : tabs) {
            tab.onDestroy();
        }
        super.onDestroy();
    }
}
