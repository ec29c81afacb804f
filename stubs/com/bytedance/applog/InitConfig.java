// Stand-in for the Ocean Engine conversion SDK (AppLog), which no registry serves: holds the app id and channel.
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAid() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
