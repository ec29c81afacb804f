/*
 * Web tab for the category page, whose URL is the novel base URL plus "/category", converted and
 * given the home parameters.
 */
package com.baidu.searchbox.discovery.novel.tab;

import account.NovelUtils;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.util.NovelActivityUtils;


import app.reader.data.AdDelegateHolder;

public class NovelSortTab extends NovelWebTab {
    public NovelSortTab(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return NovelHomeActivity.appendHomeParams(AdDelegateHolder.convertPluginString(String.format("%s/category", NovelActivityUtils.getBoxNovelUrl())));
    }

    @Override
    public String getTitle() {
        // Page key "category" with its label, from which NovelWebTab builds the tab key.
        return NovelUtils.buildPageParams("category", "", "分类页面");
    }
}
