/*
 * Carries the async catalog request back to CatalogPresenter: results are applied on the main
 * thread, and failures post a refresh of the stored catalog.
 */
package qe;

import java.util.List;

import novel.util.ResultCallback;
import novel.stats.NovelUtils;

public class CatalogLoadCallback implements ResultCallback {
    public final CatalogPresenter presenter;
    public final boolean isRetry;

    public CatalogLoadCallback(CatalogPresenter presenter, boolean isRetry) {
        this.presenter = presenter;
        this.isRetry = isRetry;
    }

    @Override
    public void onResult(Object result) {
        List tasks = (List) result;
        NovelUtils.postToMainThreadSafe(new ApplyCatalogRunnable(this, tasks));
    }

    @Override
    public void onFailure() {
        CatalogPresenter.refreshAfterLoad(presenter);
        // onRetry increments pageIndex before requesting, so a failed retry moves it back; a first
        // load never changed it.
        if (isRetry) {
            CatalogPresenter.decrementRetry(presenter);
        }
    }
}
