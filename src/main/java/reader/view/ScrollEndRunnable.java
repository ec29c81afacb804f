/*
 * When run, asks the ShiftPageViewController to bind its visible pages.
 */
package reader.view;

public class ScrollEndRunnable implements Runnable {

    public final ShiftPageViewController host;

    public ScrollEndRunnable(ShiftPageViewController adapter) {
        host = adapter;
    }

    @Override
    public void run() {
        host.bindVisiblePages();
    }

}
