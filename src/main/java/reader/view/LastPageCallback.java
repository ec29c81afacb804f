package reader.view;

/**
 * Hears the off-thread layout of the last visible page that ShiftPageViewController.checkLastPage
 * asks the widget for. The layout reports only running out of memory; then the controller drops
 * its cached page bitmaps.
 */
public class LastPageCallback implements LoadCallback {
    public final ShiftPageViewController host;

    public LastPageCallback(ShiftPageViewController host) {
        this.host = host;
    }

    /**
     * A successful layout needs nothing done.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        // The layout ran out of memory, and dropping the cached page bitmaps frees theirs.
        host.clearCaches();
    }
}
