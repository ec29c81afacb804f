package reader.view;

/**
 * Posted by ShiftPageViewController.initListView once the list exists: after layout it keeps the
 * list's measured height as the page height.
 */
public class MeasurePageHeightRunnable implements Runnable {
    public final ShiftPageViewController host;

    public MeasurePageHeightRunnable(ShiftPageViewController host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Either one may be missing when the post runs; then nothing is kept.
        if (ShiftPageViewController.getListView(host) != null && ShiftPageViewController.getSettings(host) != null) {
            // getMeasuredHeight is 0 before the list's first measure pass.
            ShiftPageViewController.getSettings(host).count = ShiftPageViewController.getListView(host).getMeasuredHeight();
        }
    }
}
