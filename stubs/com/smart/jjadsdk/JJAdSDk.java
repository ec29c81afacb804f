// Stand-in for the JJ ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.smart.jjadsdk;

public class JJAdSDk {
    public static com.smart.jjadsdk.JJAdNative getJJAdNative() { return null; }
    public static void init(com.smart.jjadsdk.JJADConfig p0) {  }
}
