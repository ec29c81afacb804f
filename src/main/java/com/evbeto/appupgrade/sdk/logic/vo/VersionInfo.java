/*
 * Read-only wrapper around one NewVersion. Most getters pass a field through under another name,
 * and two methods derive yes/no answers from the wrapped fields.
 */
package com.evbeto.appupgrade.sdk.logic.vo;

import android.text.TextUtils;

public class VersionInfo {
    private NewVersion mNewVersion;

    public VersionInfo(NewVersion newVersion) {
        mNewVersion = newVersion;
    }

    public NewVersion get() {
        return mNewVersion;
    }

    public long getDownloadFileSize() {
        return mNewVersion.getDownloadFileSize();
    }

    public long getId() {
        return mNewVersion.getVersionId();
    }

    public int getNewVersionCode() {
        return mNewVersion.getVersionCode();
    }

    public String getNewVersionNum() {
        return mNewVersion.getVersionName();
    }

    public String getReleaseNote() {
        return mNewVersion.getReleaseNote();
    }

    public long getTotalFileSize() {
        return mNewVersion.getTotalFileSize();
    }

    public boolean haveNewVersion() {
        // A new version counts as present only when versionName is non-empty. NewVersion defaults
        // it to "", and TextUtils.isEmpty also treats null as empty, so an unfilled version
        // reports none.
        return !TextUtils.isEmpty(getNewVersionNum());
    }

    public boolean isForceMode() {
        // Only a forceMode of exactly 1 counts as forced, so the default 0 or any other value such
        // as 2 gives false.
        return mNewVersion.getForceMode() == 1;
    }

    public boolean isPatchFile() {
        return mNewVersion.isPatchFile();
    }
}
