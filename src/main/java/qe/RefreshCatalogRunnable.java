/*
 * Runs on the main thread to show the stored catalog to the presenter's listener again, calling
 * onEmpty before handing over the list.
 */
package qe;

public class RefreshCatalogRunnable implements Runnable {
    public final CatalogPresenter presenter;

    public RefreshCatalogRunnable(CatalogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Fewer than four stored items, or no list, leaves the view untouched.
        if (CatalogPresenter.catalogItems != null && CatalogPresenter.catalogItems.size() >= 4) {
            if (CatalogPresenter.getListener(presenter) != null) {
                CatalogPresenter.getListener(presenter).onEmpty();
                CatalogPresenter.getListener(presenter).onDataLoaded(CatalogPresenter.catalogItems);
            }
        }
    }
}
