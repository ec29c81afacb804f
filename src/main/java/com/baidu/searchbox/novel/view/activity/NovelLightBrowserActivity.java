package com.baidu.searchbox.novel.view.activity;

import android.content.Context;

import vendor.vendor.novel.shared.base.BaseBrowserActivity;

/**
 * Browser activity whose context, data, parameters and both processing steps are all left to
 * subclasses.
 */
public abstract class NovelLightBrowserActivity extends BaseBrowserActivity {

    @Override
    public abstract Context getContext();

    @Override
    public abstract Object getDataObject();

    @Override
    public abstract Object getParams();

    @Override
    public abstract Object processPrimary(Object obj);

    @Override
    public abstract Object processSecondary(Object obj);

}
