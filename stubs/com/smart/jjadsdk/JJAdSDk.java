// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: one shared loader, no network.
package com.smart.jjadsdk;

public class JJAdSDk {
    private static final JJAdNative NATIVE = new JJAdNative();
    public static com.smart.jjadsdk.JJAdNative getJJAdNative() { return NATIVE; }
    public static void init(com.smart.jjadsdk.JJADConfig config) {  }
}
