/*
 * Smoothly scrolls the controller's list view to the stored position, then hides the controller's
 * menu.
 */
package reader.view;

public class ScrollRunnable implements Runnable {
    public final int position;
    public final ShiftPageViewController host;

    public ScrollRunnable(ShiftPageViewController adapter, int targetPosition) {
        host = adapter;
        position = targetPosition;
    }

    @Override
    public void run() {
        ShiftPageViewController.getListView(host).smoothScrollToPosition(position);
        ShiftPageViewController.hideMenu(host);
    }
}
