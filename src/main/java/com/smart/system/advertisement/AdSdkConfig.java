/*
 * Start-up settings for the ad SDK: the app id and channel, the wx app id, lock-screen display,
 * multi-process support, whether to request server config, and a theme status. Callers build it
 * with Builder, whose build() copies every field into a new instance. After that, the id setters
 * are package-private, and setThemeStadus is the only public setter.
 */
package com.smart.system.advertisement;

import androidx.annotation.Keep;

@Keep
public class AdSdkConfig {
    private String smartLibsAppID;
    private String smartLibsChannel;
    private String wxAppId;
    /**
     * Package-private, so Builder.build() and other classes in this package write them directly.
     * The defaults are false, false, true and 0.
     */
    boolean showWhenLocked = false;
    boolean supportMultiProcess = false;
    boolean needReqServerConfig = true;
    int themeStadus = 0;

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }

    public boolean isNeedReqServerConfig() {
        return needReqServerConfig;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    /**
     * Package-private, so only code in this package can change the ids after build().
     */
    void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    void setSmartLibsAppID(String smartLibsAppID) {
        this.smartLibsAppID = smartLibsAppID;
    }

    void setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
    }

    @Override
    public String toString() {
        // Leaves out themeStadus.
        return "AdSdkConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", showWhenLocked=" + showWhenLocked +
                ", supportMultiProcess=" + supportMultiProcess +
                ", needReqServerConfig=" + needReqServerConfig +
                '}';
    }

    @Keep
    public static class Builder {
        private String smartLibsAppID;
        private String smartLibsChannel;
        private String wxAppId;
        boolean showWhenLocked = false;
        boolean supportMultiProcess = false;
        boolean needReqServerConfig = true;
        /**
         * Builder defaults match the config's, so an option never set keeps the same value after
         * build().
         */
        private int themeStadus = 0;

        public Builder() {

        }

        /**
         * Copies every builder field into a new config. Calling it twice gives two independent
         * objects.
         */
        public AdSdkConfig build() {
            AdSdkConfig config = new AdSdkConfig();
            config.smartLibsAppID = smartLibsAppID;
            config.smartLibsChannel = smartLibsChannel;
            config.wxAppId = wxAppId;
            config.showWhenLocked = showWhenLocked;
            config.supportMultiProcess = supportMultiProcess;
            config.needReqServerConfig = needReqServerConfig;
            config.themeStadus = themeStadus;
            return config;
        }

        /**
         * Defaults to true, unlike showWhenLocked and supportMultiProcess, which default to false.
         */
        public Builder setNeedReqServerConfig(boolean needReqServerConfig) {
            this.needReqServerConfig = needReqServerConfig;
            return this;
        }

        /**
         * 是否支持锁屏展示，默认false
         */
        public Builder setShowWhenLocked(boolean showWhenLocked) {
            this.showWhenLocked = showWhenLocked;
            return this;
        }

        /**
         * 你自己项目的smartLibs appId
         */
        public Builder setSmartLibsAppID(String smartLibsAppID) {
            this.smartLibsAppID = smartLibsAppID;
            return this;
        }

        /**
         * 你自己项目的smartLibs  Channel
         */
        public Builder setSmartLibsChannel(String smartLibsChannel) {
            this.smartLibsChannel = smartLibsChannel;
            return this;
        }

        /**
         * 是否支持多进程，默认false
         */
        public Builder setSupportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        /**
         * 主题状态，默认0
         */
        public Builder setThemeStadus(int themeStadus) {
            this.themeStadus = themeStadus;
            return this;
        }

        /**
         * 微信appid
         */
        public Builder setWxAppId(String wxAppid) {
            this.wxAppId = wxAppid;
            return this;
        }
    }

    public int getThemeStadus() {
        return themeStadus;
    }

    /**
     * Public, unlike the other setters, so the theme status can still change after build().
     */
    public void setThemeStadus(int themeStadus) {
        this.themeStadus = themeStadus;
    }
}
