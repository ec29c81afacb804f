/*
 * Web tab for the ranking page, whose URL is the novel base URL plus "/ranking", converted and
 * given the home parameters.
 */
package com.baidu.searchbox.discovery.novel.tab;

import account.NovelUtils;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.util.NovelActivityUtils;


import app.reader.data.AdDelegateHolder;

public class NovelRankTab extends NovelWebTab {

    public NovelRankTab(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return NovelHomeActivity.appendHomeParams(AdDelegateHolder.convertPluginString(String.format("%s/ranking", NovelActivityUtils.getBoxNovelUrl())));
    }

    @Override
    public String getTitle() {
        // Page key "rank" together with its label.
        return NovelUtils.buildPageParams("rank", "", "排行页面");
    }
}
