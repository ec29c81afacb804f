/*
 * Scrolls the controller's list view by dx and dy. When recheck is set and the list is then at its
 * end, it also runs the end-of-book check.
 */
package reader.view;

public class SmoothScrollRunnable implements Runnable {
    public final boolean recheck;
    public final int dx;
    public final int dy;
    public final ShiftPageViewController host;

    public SmoothScrollRunnable(ShiftPageViewController adapter, int dx, int dy, boolean recheck) {
        host = adapter;
        this.dx = dx;
        this.dy = dy;
        this.recheck = recheck;
    }

    @Override
    public void run() {
        // Without a list view nothing happens.
        if (ShiftPageViewController.getListView(host) == null)
            return;

        ShiftPageViewController.getListView(host).smoothScrollBy(dx, dy);
        if (recheck && host.isAtEnd(ShiftPageViewController.getListView(host)))
            host.checkEndOfBook();
    }
}
