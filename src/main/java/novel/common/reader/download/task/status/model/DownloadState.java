package novel.common.reader.download.task.status.model;

/**
 * The states of an ad's app download, in the order the download buttons switch on (their switch
 * statements read the ordinals).
 */
public enum DownloadState {
    /** 0: nothing downloaded yet. */
    STATE_NONE,
    /** 1: downloading. */
    STATE_DOWNLOADING,
    /** 2: paused by the user. */
    STATE_PAUSED,
    /** 3: resumed after a pause. */
    STATE_RESUMED,
    /** 4: downloaded, ready to install. */
    STATE_DOWNLOADED,
    /** 5: installing. */
    STATE_INSTALLING,
    /** 6: to be tried again. */
    STATE_RETRY,
    /** 7: the download failed. */
    STATE_FAILED,
    /** 8: installed, ready to open. */
    STATE_INSTALLED,
    /** 9: the installed app was opened. */
    STATE_OPENED,
    /** 10: waiting to download. */
    STATE_WAITING
}
