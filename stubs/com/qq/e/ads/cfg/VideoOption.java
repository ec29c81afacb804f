// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public com.qq.e.ads.cfg.VideoOption build() { return new com.qq.e.ads.cfg.VideoOption(); }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayMuted(boolean p0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayPolicy(int p0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setEnableDetailPage(boolean p0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setEnableUserControl(boolean p0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setNeedCoverImage(boolean p0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setNeedProgressBar(boolean p0) { return this; }
    }
}
