/*
 * Exposes a PageDataSource as a DataProvider for showWebView; getData reads the page's data on
 * every call, and the bridge argument is not stored.
 */
package app.novel.browser2;

import provider.DataProvider;

import webpage.PageDataSource;

public class WrappedPageCallback extends DataProvider {

    public final PageDataSource page;

    public WrappedPageCallback(LightBrowserBridge bridge, PageDataSource page) {
        this.page = page;
    }

    @Override
    public String getData() {
        return this.page.getData();
    }
}
