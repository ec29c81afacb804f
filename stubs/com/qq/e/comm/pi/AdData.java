// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.comm.pi;

public class AdData {
    public int getAdPatternType() { return 0; }
    public java.lang.String getDesc() { return null; }
    public java.lang.Object getECPM() { return null; }
    public com.qq.e.comm.pi.AdData.VideoPlayer getProperty(java.lang.Class<com.qq.e.comm.pi.AdData.VideoPlayer> propertyClass) { return null; }
    public java.lang.String getTitle() { return null; }
    public static class VideoPlayer {
        public java.lang.Object getCurrentPosition() { return null; }
        public java.lang.Object getDuration() { return null; }
        public java.lang.Object getVideoState() { return null; }
    }
}
