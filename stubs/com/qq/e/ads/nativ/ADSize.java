// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = 1;
    public static final int FULL_WIDTH = 2;
    public ADSize(int width, int height) {}
    public ADSize() {}
}
