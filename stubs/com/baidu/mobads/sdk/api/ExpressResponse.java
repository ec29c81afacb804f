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
    public void bindInteractionActivity(android.app.Activity activity) {  }
    public android.view.View getExpressAdView() { return view; }
    /**
     * This stub reports render success with width and height 0 and then exposure, both inside this
     * call. It does nothing if no listener is set yet, or if the instance came from the
     * no-argument constructor, which has no view.
     */
    public void render() { if (listener != null && view != null) { listener.onAdRenderSuccess(view, 0, 0); listener.onAdExposed(); } }
    public void setAdDislikeListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressDislikeListener dislikeListener) {  }
    public void setAdPrivacyListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressAdDownloadWindowListener privacyListener) {  }
    public void setInteractionListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener interactionListener) { listener = interactionListener; }
    public interface ExpressAdDownloadWindowListener {
        default void adDownloadWindowClose() {  }
        default void adDownloadWindowShow() {  }
        default void onADFunctionClick() {  }
        default void onADPermissionClose() {  }
        default void onADPermissionShow() {  }
        default void onADPrivacyClick() {  }
    }
    public interface ExpressDislikeListener {
        default void onDislikeItemClick(java.lang.String reason) {  }
        default void onDislikeWindowClose() {  }
        default void onDislikeWindowShow() {  }
    }
    public interface ExpressInteractionListener {
        default void onAdClick() {  }
        default void onAdExposed() {  }
        default void onAdRenderFail(android.view.View view, java.lang.String reason, int code) {  }
        default void onAdRenderSuccess(android.view.View view, float width, float height) {  }
        default void onAdUnionClick() {  }
    }
}
