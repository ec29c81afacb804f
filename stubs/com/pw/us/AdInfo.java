// Stand-in for the PLB ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.pw.us;

public class AdInfo {
    public java.lang.Object getAdChoice() { return null; }
    public java.lang.String getBtnText() { return null; }
    public java.lang.String getDesc() { return null; }
    public java.lang.String getIconUrl() { return null; }
    public java.lang.String getImageUrl() { return null; }
    public java.lang.String getPkgName() { return null; }
    public java.lang.String getTitle() { return null; }
}
