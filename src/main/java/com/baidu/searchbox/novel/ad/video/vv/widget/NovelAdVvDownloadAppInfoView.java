/*
 * Group of four text views for a download ad's app details: it colors them and hands them to an
 * AdDownloadViewManager to fill. findViews looks the views up and colors them at once.
 * setNovelAdDownloadViewManager must be called after findViews, because it passes the fields as
 * they stand.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import addownload.AdDownloadViewManager;

import novel.ui.NovelUtils;

/**
 * 下载应用信息View
 */
public class NovelAdVvDownloadAppInfoView extends BaseNovelCustomView {

    public TextView versionText;
    public TextView developerText;
    public TextView privacyText;
    public TextView permissionText;

    public NovelAdVvDownloadAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_vv_download_app_info;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void findViews() {
        versionText = findViewById(R.id.inner_vv_tv_version);
        developerText = findViewById(R.id.inner_vv_tv_developer_name);
        privacyText = findViewById(R.id.inner_vv_tv_privacy);
        permissionText = findViewById(R.id.inner_vv_tv_permission);
        // Coloring right after lookup gives the texts their color even if no later theme pass
        // happens.
        applyTheme();
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void applyTheme() {
        // All four texts share the NC51 color resource, and any view missing from the layout is
        // skipped.
        if (versionText != null) {
            versionText.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
        }
        if (developerText != null) {
            developerText.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
        }
        if (privacyText != null) {
            privacyText.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
        }
        if (permissionText != null) {
            permissionText.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
        }
    }

    /**
     * 设置下载管理View
     */
    public void setNovelAdDownloadViewManager(AdDownloadViewManager adDownloadViewManager) {
        // The manager must be non-null. The view is made visible before the four views are passed,
        // and any that are still null are passed as null.
        setVisibility(VISIBLE);
        adDownloadViewManager.setVersionView(versionText);
        adDownloadViewManager.setDeveloperView(developerText);
        adDownloadViewManager.setPrivacyView(privacyText);
        adDownloadViewManager.setPermissionView(permissionText);
    }
}
