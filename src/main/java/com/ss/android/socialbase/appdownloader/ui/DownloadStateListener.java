package com.ss.android.socialbase.appdownloader.ui;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 下载状态变化监听器。
 */
public interface DownloadStateListener {

    /**
     * 当下载状态变化时被调用
     *
     * @param downloadInfo 下载信息
     * @param state 状态标记
     */
    void onDownloadStateChange(DownloadInfo downloadInfo, boolean state);
}
