/*
 * Web tab for the recommendation page, whose URL comes from the recommend URL setting and is
 * converted and given the home parameters.
 */
package com.baidu.searchbox.discovery.novel.tab;

import account.NovelUtils;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.util.NovelActivityUtils;


import app.reader.data.AdDelegateHolder;

public class NovelRecommendTab extends NovelWebTab {

    public NovelRecommendTab(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return NovelHomeActivity.appendHomeParams(AdDelegateHolder.convertPluginString(NovelActivityUtils.getRecommendUrl()));
    }

    @Override
    public String getTitle() {
        // Page key "recommend" with its label, from which NovelWebTab builds the tab key.
        return NovelUtils.buildPageParams("recommend", "", "推荐页面");
    }
}
