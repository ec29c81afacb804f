/*
 * Exposes a PageDataSource as a DataProvider for openPage; each getData call reads the page again,
 * and the bridge argument is ignored.
 */
package app.novel.browser2;

import provider.DataProvider;

import webpage.PageDataSource;

public class WrappedPageTask extends DataProvider {

    public final PageDataSource page;

    public WrappedPageTask(LightBrowserBridge bridge, PageDataSource page) {
        this.page = page;
    }

    @Override
    public String getData() {
        return page.getData();
    }
}
