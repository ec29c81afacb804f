// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public com.qq.e.ads.cfg.VideoOption build() { return new com.qq.e.ads.cfg.VideoOption(); }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayMuted(boolean autoPlayMuted) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayPolicy(int autoPlayPolicy) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setEnableDetailPage(boolean enableDetailPage) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setEnableUserControl(boolean enableUserControl) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setNeedCoverImage(boolean needCoverImage) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setNeedProgressBar(boolean needProgressBar) { return this; }
    }
}
