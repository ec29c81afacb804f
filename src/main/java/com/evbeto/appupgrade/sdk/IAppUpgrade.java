/*
 * Lists the upgrade steps the app can start: checking for a version, downloading and installing
 * the package, and reading what the last check found.
 */
package com.evbeto.appupgrade.sdk;

import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.InstallManager;

/** The upgrade steps that the app starts. */
public interface IAppUpgrade {
    /**
     * The returned IManager lets the caller cancel the running step.
     */
    IManager checkAppVersion(CheckManager.Request request);

    IDownloadManager downloadApk(DownloadManager.Request request);

    IVersionInfo getVersionInfo();

    IManager installApk(InstallManager.Request request);
}
