package app.jsbridge;

import android.graphics.Bitmap;

import sailor.SailorWebViewHolder;

/**
 * Page and lifecycle events for the hosted web view. The holder arguments may be null when the
 * underlying web view was null.
 */
public interface WebViewListener {
    void onPageStarted(SailorWebViewHolder webViewHolder ,String url ,  Bitmap bitmap);
    void onUrlChanged(String url);
    void onPageFinished(SailorWebViewHolder webViewHolder ,String url , boolean isReceivedError);
    void onProgressChanged(SailorWebViewHolder webViewHolder ,int progress);
    void onReceivedError(SailorWebViewHolder webViewHolder ,int errorCode , String description ,String failingUrl);
    void onShow();
    void onStop();
    void onPause();
    void onRefresh();
    void onDestroy();
    void onLoadResource(SailorWebViewHolder webViewHolder ,String url);
    void onPageRedirect(SailorWebViewHolder webViewHolder ,String url);
    boolean isFullscreenPlaying();
     boolean shouldOverrideUrl(SailorWebViewHolder webViewHolder ,String url);
    public void onDownloadStart(SailorWebViewHolder webViewHolder,String url);
}
