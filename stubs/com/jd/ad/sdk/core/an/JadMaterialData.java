// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.core.an;

public class JadMaterialData {
    public java.lang.String getAdDescription() { return null; }
    public java.util.List<java.lang.String> getAdImages() { return null; }
    public java.lang.String getAdTitle() { return null; }
}
