// Stand-in for the JD ad SDK, which no registry serves: the material of one plain native ad: a title, a line of text and one image address.
package com.jd.ad.sdk.core.an;

public class JadMaterialData {
    public java.lang.String getAdDescription() { return "推荐内容"; }
    public java.util.List<java.lang.String> getAdImages() { java.util.List<String> list = new java.util.ArrayList<>(); list.add(""); return list; }
    public java.lang.String getAdTitle() { return "广告"; }
}
