package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.util.NovelActivityUtils;

import pageutil.NovelPageUtils;

import app.reader.data.AdDelegateHolder;

public class NovelSortTab extends NovelWebTab {
    public NovelSortTab(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return NovelHomeActivity.convertTabUrl(AdDelegateHolder.convertPluginString(String.format("%s/category", NovelActivityUtils.getBoxNovelUrl())));
    }

    @Override
    public String getTitle() {
        return NovelPageUtils.buildPageParams("category", "", "分类页面");
    }
}
