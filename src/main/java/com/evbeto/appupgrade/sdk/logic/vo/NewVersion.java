package com.evbeto.appupgrade.sdk.logic.vo;

import com.evbeto.appupgrade.sdk.utils.ToStringClass;

/**
 * Value object for the newest version found by a check. Every field starts non-null (empty
 * strings, zeros, false), so a fresh instance reads as "no new version".
 */
public class NewVersion extends ToStringClass {
    private String releaseNote = "";
    /**
     * An empty name is what VersionInfo.haveNewVersion treats as "no new version", so setting null
     * or "" here hides an available update.
     */
    private String versionName = "";
    private int versionCode = 0;
    private String apkUrl ="";
    private long downloadFileSize = 0;
    /**
     * Only the value 1 means forced upgrade; VersionInfo.isForceMode treats every other value,
     * including 0 and 2, as optional.
     */
    private int forceMode = 0;
    /**
     * Checked together with versionCode when deciding whether a freshly checked version differs
     * from the stored one.
     */
    private boolean patchFile = false;
    private long totalFileSize = 0;
    private long versionId = 0;

    /**
     * Set by CheckVersionJob only when the stored version and this one differ in version code or
     * patch type; it is never cleared there.
     */
    private boolean active = false;

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    /**
     * Describe what is included in the latest version
     * @param releaseNote
     */
    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
    /**
     * Describe what is included in the latest version
     */
    public String getReleaseNote() {
        return releaseNote;
    }
    /**
     * The full size of the latest version installation package
     */
    public long getTotalFileSize() {
        return totalFileSize;
    }
    /**
     * Whether the user is forced to upgrade
     */
    public int getForceMode(){
        return this.forceMode;
    }
    /**
     * URL of the latest version installation package
     */
    public String getApkUrl(){
        return this.apkUrl;
    }
    /**
     * The version number of the latest version
     * E.g. 11
     */
    public int getVersionCode() {
        return versionCode;
    }


    public boolean isActive() {
        return active;
    }
    /**
     * Whether the upgrade package is incremental package
     * true ：incremental package
     * false：The full package
     */
    public boolean isPatchFile() {
        return patchFile;
    }
    /**
     * The version number of the latest version
     * E.g. 6.0.0.8027
     */
    public String getVersionName() {
        return versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setDownloadFileSize(long downloadFileSize) {
        this.downloadFileSize = downloadFileSize;
    }

    public long getDownloadFileSize() {
        return downloadFileSize;
    }

    public long getVersionId() {
        return versionId;
    }

    public void setForceMode(int forceMode) {
        this.forceMode = forceMode;
    }

    public void setPatchFile(boolean patchFile) {
        this.patchFile = patchFile;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

}
