// Stand-in for the PLB ad SDK, which no registry serves: one ad request: the activity, the app's listener and the views the ad is shown in.
package com.pw.us;

public class Setting {
    final android.app.Activity activity;
    final IAdListener listener;
    com.pw.view.NativeAdContainer container;
    android.view.ViewGroup group;
    public Setting(android.app.Activity adActivity, int adType, java.lang.String posId, com.pw.us.IAdListener adListener) { activity = adActivity; listener = adListener; }
    public void setAdViewContainer(com.pw.view.NativeAdContainer adViewContainer) { container = adViewContainer; }
    public void setAdViewGroup(android.view.ViewGroup adViewGroup) { group = adViewGroup; }
}
