// Stand-in for the PLB ad SDK, which no registry serves: one ad request: the activity, the app's listener and the views the ad is shown in.
package com.pw.us;

public class Setting {
    final android.app.Activity activity;
    final IAdListener listener;
    com.pw.view.NativeAdContainer container;
    android.view.ViewGroup group;
    public Setting(android.app.Activity p0, int p1, java.lang.String p2, com.pw.us.IAdListener p3) { activity = p0; listener = p3; }
    public void setAdViewContainer(com.pw.view.NativeAdContainer p0) { container = p0; }
    public void setAdViewGroup(android.view.ViewGroup p0) { group = p0; }
}
