/*
 * Binds page-level calls onto the action bar, toolbar layout and header view inherited from
 * BaseNovelActivity. These calls cover toolbar and header visibility, the title, the header color
 * and the title template. Several page callbacks are left empty or return null, and closing the
 * page simply finishes the activity.
 */
package app.novel.activity;

import android.view.View;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;

import holder.ActionBarHolder;

import app.novel.core.framework.BaseNovelActivity;

public abstract class ActionBarNovelActivity extends BaseNovelActivity {

    public enum BarPosition {
        TOP,
        HOVER
    }

    /**
     * Builds a new wrapper on each call, so callers should not expect the same holder twice;
     * returns null until an action bar exists.
     */
    public ActionBarHolder getActionBarHolder() {
        if (actionBar != null) {
            return new ActionBarHolder(actionBar);
        }
        return null;
    }

    @Override
    public void setToolbarVisible(boolean z) {
        this.toolbarVisible = z;
        if (this.toolbarLayout != null) {
            // A hidden toolbar is GONE, so it also gives up its layout space.
            this.toolbarLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        // The header follows the same flag as the toolbar, so hiding the toolbar also collapses
        // the header.
        if (this.headerView != null) {
            this.headerView.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setHeaderVisible(boolean z) {
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public View getTitleBarView() {
        return null;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setTitle(String str) {
        // Needs actionBar to be set already, unlike the other action bar methods here, which check
        // it first.
        this.actionBar.setTitle(str);
    }

    @Override
    public void setBackgroundColorRes(int i) {
        if (this.headerView != null) {
            this.headerView.setBackgroundColor(getResources().getColor(i));
        }
    }

    @Override
    public void setStatusBarColor(int i) {
        super.setStatusBarColor(i);
    }

    public void setTitleTemplate(int i, NovelActionBar.TitleTemplate template) {
        // Anything other than the white template, null included, becomes the black one.
        BdActionBar.TitleTemplate barTemplate = template == NovelActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE ? BdActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE : BdActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE;
        if (this.actionBar != null) {
            // The color filter is applied before the template, and neither is applied when there
            // is no action bar.
            setColorFilter(i);
            this.actionBar.setTemplate(barTemplate);
        }
    }
}
