// Stand-in for the PLB ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.pw.us;

public class Setting {
    public Setting(android.app.Activity p0, int p1, java.lang.String p2, com.pw.us.IAdListener p3) {}
    public Setting() {}
    public void setAdViewContainer(com.pw.view.NativeAdContainer p0) {  }
    public void setAdViewGroup(android.view.ViewGroup p0) {  }
}
