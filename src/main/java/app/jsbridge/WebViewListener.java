/*
 * Host-side callbacks for page lifecycle, errors, resource loads and URL overrides, fed by
 * WebViewListenerAdapter. That adapter pairs browser events with these methods by signature, not
 * by name, so here onPageFinished is fed from the browser's onHistoryChanged and onShow from
 * onPageReady.
 */
package app.jsbridge;

import android.graphics.Bitmap;

import browser.sailor.WebViewHolder;

public interface WebViewListener {
    void onPageStarted(WebViewHolder webViewHolder ,String url ,  Bitmap bitmap);
    void onUrlChanged(String url);
    void onPageFinished(WebViewHolder webViewHolder ,String url , boolean isReceivedError);
    void onProgressChanged(WebViewHolder webViewHolder ,int progress);
    void onReceivedError(WebViewHolder webViewHolder ,int errorCode , String description ,String failingUrl);
    void onShow();
    void onStop();
    void onPause();
    void onRefresh();
    void onDestroy();
    void onLoadResource(WebViewHolder webViewHolder ,String url);
    void onPageRedirect(WebViewHolder webViewHolder ,String url);
    boolean isFullscreenPlaying();
     /**
      * The returned flag is passed back to the browser unchanged as its shouldOverrideUrl answer.
      */
     boolean shouldOverrideUrl(WebViewHolder webViewHolder ,String url);
    public void onDownloadStart(WebViewHolder webViewHolder,String url);
}
