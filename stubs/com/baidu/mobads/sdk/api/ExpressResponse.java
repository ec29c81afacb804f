// Stand-in for the Baidu Mobads SDK, which no registry serves: one plain template ad view that reports render, show and click.
package com.baidu.mobads.sdk.api;

public class ExpressResponse {
    private android.view.View view;
    private ExpressInteractionListener listener;
    public ExpressResponse() {}
    ExpressResponse(android.content.Context context) {
        android.widget.TextView title = new android.widget.TextView(context);
        title.setText("广告");
        title.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) { listener.onAdClick(); }
            }
        });
        view = title;
    }
    public void bindInteractionActivity(android.app.Activity p0) {  }
    public android.view.View getExpressAdView() { return view; }
    public void render() { if (listener != null && view != null) { listener.onAdRenderSuccess(view, 0, 0); listener.onAdExposed(); } }
    public void setAdDislikeListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressDislikeListener p0) {  }
    public void setAdPrivacyListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressAdDownloadWindowListener p0) {  }
    public void setInteractionListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener p0) { listener = p0; }
    public interface ExpressAdDownloadWindowListener {
        default void adDownloadWindowClose() {  }
        default void adDownloadWindowShow() {  }
        default void onADFunctionClick() {  }
        default void onADPermissionClose() {  }
        default void onADPermissionShow() {  }
        default void onADPrivacyClick() {  }
    }
    public interface ExpressDislikeListener {
        default void onDislikeItemClick(java.lang.String p0) {  }
        default void onDislikeWindowClose() {  }
        default void onDislikeWindowShow() {  }
    }
    public interface ExpressInteractionListener {
        default void onAdClick() {  }
        default void onAdExposed() {  }
        default void onAdRenderFail(android.view.View p0, java.lang.String p1, int p2) {  }
        default void onAdRenderSuccess(android.view.View p0, float p1, float p2) {  }
        default void onAdUnionClick() {  }
    }
}
