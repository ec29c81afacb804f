/*
 * Web tab for the union home page, whose URL is the front-end host plus "/boxnovel/homepage",
 * converted and given the home parameters.
 */
package com.baidu.searchbox.discovery.novel.tab;

import account.NovelUtils;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.util.NovelActivityUtils;


import app.reader.data.AdDelegateHolder;

public class NovelUnionHomeTab extends NovelWebTab {
    @Override
    public String getUrl() {
        return NovelHomeActivity.appendHomeParams(
                AdDelegateHolder.convertPluginString(String.format("%s/boxnovel/homepage", NovelActivityUtils.getFeHost())));
    }

    /**
     * Does not call super and loads nothing on resume; it only passes the external night-mode
     * state to enableVoice.
     */
    @Override
    public void onResume() {
        AdDelegateHolder.enableVoice(NovelUtils.isExternalNightMode());
    }

    public NovelUnionHomeTab(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        // Page key "homepage" together with its label.
        return NovelUtils.buildPageParams("homepage", "", "联盟home页");
    }
}
