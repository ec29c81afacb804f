/*
 * Main-thread step after a catalog request: passes the fetched list to the presenter's listener,
 * then stores it in the shared static catalog or, if null or empty, posts a refresh.
 */
package qe;

import java.util.List;

public class ApplyCatalogRunnable implements Runnable {
    public final CatalogLoadCallback callback;
    public final List catalogs;

    public ApplyCatalogRunnable(CatalogLoadCallback callback, List catalogs) {
        this.callback = callback;
        this.catalogs = catalogs;
    }

    @Override
    public void run() {
        if (CatalogPresenter.getListener(callback.presenter) != null) {
            CatalogPresenter.getListener(callback.presenter).onEmpty();
            CatalogPresenter.getListener(callback.presenter).onDataLoaded(catalogs);
        }
        // An empty or null result leaves the earlier catalog in place so the posted refresh can
        // show it again.
        if (catalogs != null && catalogs.size() > 0) {
            CatalogPresenter.catalogItems = catalogs;
        } else {
            CatalogPresenter.refreshAfterLoad(callback.presenter);
        }
    }
}
