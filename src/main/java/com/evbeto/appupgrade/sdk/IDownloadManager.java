package com.evbeto.appupgrade.sdk;

/** The download step: pause, restart, where the file goes and why it stopped. */
public interface IDownloadManager extends IManager {
    void pause();

    void restart();

    /**
     * This is where the downloaded file is written.
     */
    String getDownloadPath();

    int getInterruptReason();
}
