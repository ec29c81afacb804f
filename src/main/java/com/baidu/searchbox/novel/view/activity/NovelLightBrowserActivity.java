package com.baidu.searchbox.novel.view.activity;

import vendor.vendor.novel.shared.base.BaseBrowserActivity;

/**
 * Light browser screen; the page itself is run by the browser base activity.
 */
public class NovelLightBrowserActivity extends BaseBrowserActivity {
}
