package com.ss.android.socialbase.appdownloader.ui;

/**
 * 行为完成回调，由 {@link DownloadCompleteListener#onDownloadComplete} 提供。
 */
public interface DoneCallback {

    /**
     * 通知后续动作已完成。
     */
    void onDone();
}
