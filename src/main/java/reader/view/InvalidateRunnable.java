/*
 * Asks the controller's list view to redraw with postInvalidate, then notifies the adapter of a
 * data change; it does nothing when there is no list view.
 */
package reader.view;

public class InvalidateRunnable implements Runnable {

    public final ShiftPageViewController controller;

    @Override
    public void run() {
        if (ShiftPageViewController.getListView(controller) == null) {
            return;
        }
        ShiftPageViewController.getListView(controller).postInvalidate();
        if (ShiftPageViewController.getAdapter(controller) != null) {
            ShiftPageViewController.getAdapter(controller).notifyDataSetChanged();
        }
    }

    public InvalidateRunnable(ShiftPageViewController host) {
        this.controller = host;
    }
}
