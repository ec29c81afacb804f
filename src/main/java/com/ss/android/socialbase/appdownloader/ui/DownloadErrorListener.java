package com.ss.android.socialbase.appdownloader.ui;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 下载错误回调。
 */
public interface DownloadErrorListener {

    /**
     * 下载失败回调。
     *
     * @param downloadInfo 下载信息。
     * @param exception 异常信息。
     * @param startDownloadStatus 起始下载状态。
     */
    void onDownloadError(DownloadInfo downloadInfo, BaseException exception, int startDownloadStatus);
}
