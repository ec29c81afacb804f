// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: the members the app's ad code calls.
package com.smart.jjadsdk;

public class JJAdSlot {
    public static class Builder {
        public com.smart.jjadsdk.JJAdSlot build() { return new com.smart.jjadsdk.JJAdSlot(); }
        public com.smart.jjadsdk.JJAdSlot.Builder setAdStyle(int adStyle) { return this; }
        public com.smart.jjadsdk.JJAdSlot.Builder setHeight(int height) { return this; }
        public com.smart.jjadsdk.JJAdSlot.Builder setSlotSid(java.lang.String slotSid) { return this; }
        public com.smart.jjadsdk.JJAdSlot.Builder setWidth(int width) { return this; }
    }
}
