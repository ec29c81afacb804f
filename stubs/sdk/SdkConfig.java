// Stand-in for the vendor (huawei channel) SDK's config, which no registry serves: holds what the app sets.
package sdk;

public class SdkConfig {
    private final String appId;
    private final String channel;
    private int mode;
    private boolean enabled;

    public SdkConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
