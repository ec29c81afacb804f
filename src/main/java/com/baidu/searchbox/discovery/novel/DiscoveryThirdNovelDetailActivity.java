/*
 * Shows a light browser page whose action bar gets the white-title template and background.
 * Sliding is turned off, and the back key finishes the page. When the base class reports it is not
 * initialized, onCreate finishes and skips the title setup.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import app.novel.browser.NovelContainerPresenter;

import holder.ActionBarHolder;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.example.novelaarmerge.R;

import novel.stats.NovelUtils;

public class DiscoveryThirdNovelDetailActivity extends NovelLightBrowserActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (!isInitialized()) {
            finish();
            // Returning here keeps the presenter and template code from running on an
            // uninitialized page.
            return;
        }

        int actionBarEnable = R.drawable.novel_titile_bar_bg;
        NovelActionBar.TitleTemplate actionBarTitleTemplate = NovelActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE;
        NovelContainerPresenter presenter = getBrowserContainer().presenter;
        NovelUtils.applyTitleTemplate(presenter != null ?
                new ActionBarHolder(presenter.getActionBar()) : null,
                actionBarEnable, actionBarTitleTemplate);

    }

    @Override
    public boolean isSlideEnabled() {
        // Turns off the base activity's slide behaviour for this page.
        return false;
    }

    @Override
    public String getPageTag() {
        return "DiscoveryThirdNovelDetailActivity";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back calls finish but is still passed to super, and super's result is returned.
            finish();
        }
        return super.onKeyDown(keyCode, keyevent);
    }
}
