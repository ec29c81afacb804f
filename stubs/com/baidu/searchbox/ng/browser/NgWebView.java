// Stand-in for the host browser kernel's web view (com.baidu.searchbox.ng.browser), which no registry serves: a Sailor web view that knows the view holding it.
package com.baidu.searchbox.ng.browser;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;

import browser.WebViewHolder;

public class NgWebView extends BdSailorWebView {
    public WebViewHolder holder;

    public NgWebView(Context context, WebViewHolder holder) {
        super(context);
        this.holder = holder;
    }

    /** The view that holds this web view; null when it stands alone. */
    public WebViewHolder getNgWebViewHolder() {
        return holder;
    }
}
