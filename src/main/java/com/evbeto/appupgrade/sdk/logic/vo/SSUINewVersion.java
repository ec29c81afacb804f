/*
 * Extends NewVersion with three strings for the package's MD5, channel and display name. Each
 * starts as an empty string, so its getter returns "" rather than null unless its setter stores
 * another value.
 */
package com.evbeto.appupgrade.sdk.logic.vo;

public class SSUINewVersion extends NewVersion {
    private String md5 = "";
    private String channel = "";
    private String displayName = "";

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * 获取升级包的显示名称
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * 获取渠道号
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 升级包md5码
     */
    public String getMd5() {
        return md5;
    }
}
