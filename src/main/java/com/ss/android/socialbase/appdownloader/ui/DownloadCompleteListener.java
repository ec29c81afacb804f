package com.ss.android.socialbase.appdownloader.ui;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 下载结果监听器。
 */
public interface DownloadCompleteListener {

    /**
     * 下载完成回调。
     *
     * @param downloadInfo 下载信息。
     * @param doneCallback 后续动作完成时调用 {@link DoneCallback#onDone()}。
     */
    void onDownloadComplete(DownloadInfo downloadInfo, DoneCallback doneCallback);
}
