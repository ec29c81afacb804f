/*
 * Scrolls the controller toward the end of its list, saves the current chapter, and then records
 * the list height as the settings count.
 */
package reader.view;

public class ScrollToEndRunnable implements Runnable {
    public final int offset;
    public final boolean smooth;
    public final ShiftPageViewController host;

    public ScrollToEndRunnable(ShiftPageViewController adapter, int endOffset, boolean withAni) {
        host = adapter;
        offset = endOffset;
        smooth = withAni;
    }

    @Override
    public void run() {
        // The distance is the list height less twice offset, so a height of 1800 and an offset of
        // 100 give 1600.
        host.smoothScroll(
                ShiftPageViewController.getListView(host).getMeasuredHeight() - offset * 2,
                1000, smooth, 300);
        host.saveCurrentChapter();
        ShiftPageViewController.getSettings(host).count = ShiftPageViewController.getListView(host).getMeasuredHeight();
    }
}
