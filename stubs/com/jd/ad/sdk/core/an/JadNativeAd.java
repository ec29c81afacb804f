// Stand-in for the JD ad SDK, which no registry serves: one plain native ad that reports becoming visible, clicks on its click views and closes on its close views.
package com.jd.ad.sdk.core.an;

import android.view.View;

public class JadNativeAd {
    private final java.util.List<JadMaterialData> data = new java.util.ArrayList<>();
    public JadNativeAd() { data.add(new JadMaterialData()); }
    public void destroy() {  }
    public java.util.List<com.jd.ad.sdk.core.an.JadMaterialData> getDataList() { return data; }
    /**
     * A plain 16 by 16 grey square in this stub, not the SDK's ad logo.
     */
    public static android.graphics.Bitmap getLogo() {
        android.graphics.Bitmap logo = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        logo.eraseColor(android.graphics.Color.LTGRAY);
        return logo;
    }
    public void registerNativeView(android.app.Activity activity, android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> closeViews, final com.jd.ad.sdk.core.an.JadNativeAdInteractionListener listener) {
        if (container.isAttachedToWindow()) {
            listener.nativeAdBecomeVisible(this);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); listener.nativeAdBecomeVisible(JadNativeAd.this); }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) { listener.nativeAdDidClick(JadNativeAd.this, view); }
                });
            }
        }
        if (closeViews != null) {
            for (View v : closeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) { listener.nativeAdDidClose(JadNativeAd.this, view); }
                });
            }
        }
    }
}
