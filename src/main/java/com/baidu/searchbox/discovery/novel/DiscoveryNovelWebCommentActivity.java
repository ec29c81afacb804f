/*
 * Hosts a light browser page with a three-item toolbar and a white-title action bar whose left
 * zone closes the page through CommentCloseListener. onCreate finishes at once when the base class
 * reports it is not initialized. onDestroy repeats that check, so only an initialized instance
 * destroys its browser view and clears its page listener. commentLimit is fixed at 200 in the
 * constructor and is read only through the static accessor.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.os.Bundle;

import app.novel.browser.NovelContainerPresenter;

import holder.ActionBarHolder;
import toolbar.ToolbarItem;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.stats.NovelUtils;

import app.novel.tasks.CommentCloseListener;

import host.PageListener;

public class DiscoveryNovelWebCommentActivity extends NovelLightBrowserActivity {

    public DiscoveryNovelWebCommentActivity() {
        titleBarHolder = null;
        // Nothing in this class changes the limit after construction.
        commentLimit = 200;
    }

    @Override
    public List<ToolbarItem> getToolbarItems() {
        List<ToolbarItem> list = new ArrayList<ToolbarItem>();
        // Toolbar items are built from the ids 1, 10 and 9, and the list order is kept.
        list.add(new ToolbarItem(1));
        list.add(new ToolbarItem(10));
        list.add(new ToolbarItem(9));
        return list;
    }

    @Override
    public void initActionBar() {
        ActionBarHolder configHolder = createActionBarHolder();
        // The close listener below is attached to this holder's bar, not to the presenter's bar
        // that gets the title template.
        titleBarHolder = configHolder;

        int actionBarBgDrawable = R.drawable.novel_titile_bar_bg;
        NovelActionBar.TitleTemplate actionBarTitleTemplate = NovelActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE;
        NovelContainerPresenter presenter = getBrowserContainer().presenter;
        // When there is no presenter, a null holder is passed in place of a bar.
        NovelUtils.applyTitleTemplate(presenter != null ?
                new ActionBarHolder(presenter.getActionBar()) : null,
                actionBarBgDrawable, actionBarTitleTemplate);

        CommentCloseListener closeListener = new CommentCloseListener(this);
        BdActionBar actionBar = titleBarHolder.actionBar;
        if (actionBar != null) {
            actionBar.setLeftZoneOnClickListener(closeListener);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (!isInitialized()) {
            // finish only asks for the activity to close, so onDestroy checks isInitialized again
            // before it cleans up the browser.
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isInitialized() && getBrowserViewHolder() != null) {
            NovelLightBrowserView browserView = getBrowserViewHolder().lightBrowserView;
            if (browserView != null) {
                browserView.destroy();
            }
            // The page listener is cleared only after the browser view has been destroyed.
            setPageListener((PageListener) null);
        }
    }

    @Override
    public String getPageTag() {
        return "DiscoveryNovelWebCommentActivity";
    }

    public ActionBarHolder titleBarHolder;
    public int commentLimit;

    /**
     * Static read of commentLimit for callers outside the class.
     */
    public static int getCommentLimit(DiscoveryNovelWebCommentActivity activity) {
        return activity.commentLimit;
    }
}
