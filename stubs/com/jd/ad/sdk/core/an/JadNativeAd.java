// Stand-in for the JD ad SDK, which no registry serves: one plain native ad that reports becoming visible, clicks on its click views and closes on its close views.
package com.jd.ad.sdk.core.an;

import android.view.View;

public class JadNativeAd {
    private final java.util.List<JadMaterialData> data = new java.util.ArrayList<>();
    public JadNativeAd() { data.add(new JadMaterialData()); }
    public void destroy() {  }
    public java.util.List<com.jd.ad.sdk.core.an.JadMaterialData> getDataList() { return data; }
    public static android.graphics.Bitmap getLogo() {
        android.graphics.Bitmap logo = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        logo.eraseColor(android.graphics.Color.LTGRAY);
        return logo;
    }
    public void registerNativeView(android.app.Activity p0, android.view.ViewGroup p1, java.util.List<android.view.View> p2, java.util.List<android.view.View> p3, final com.jd.ad.sdk.core.an.JadNativeAdInteractionListener p4) {
        // Becoming visible fires on window attach here, not on on-screen exposure as in the SDK.
        if (p1.isAttachedToWindow()) {
            p4.nativeAdBecomeVisible(this);
        } else {
            p1.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); p4.nativeAdBecomeVisible(JadNativeAd.this); }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
        }
        if (p2 != null) {
            for (View v : p2) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) { p4.nativeAdDidClick(JadNativeAd.this, view); }
                });
            }
        }
        if (p3 != null) {
            for (View v : p3) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) { p4.nativeAdDidClose(JadNativeAd.this, view); }
                });
            }
        }
    }
}
