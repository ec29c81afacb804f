// Stand-in for the PLB ad SDK, which no registry serves: one plain ad: a title, a line of text, a button text and a local placeholder image.
package com.pw.us;

public class AdInfo {
    private static final String IMAGE = "android.resource://android/" + android.R.drawable.ic_menu_gallery;
    public java.lang.Object getAdChoice() { return IMAGE; }
    public java.lang.String getBtnText() { return "查看"; }
    public java.lang.String getDesc() { return "推荐内容"; }
    public java.lang.String getIconUrl() { return IMAGE; }
    public java.lang.String getImageUrl() { return IMAGE; }
    public java.lang.String getPkgName() { return ""; }
    public java.lang.String getTitle() { return "广告"; }
}
