package reader.view;

/**
 * Posted to the UI thread by ShiftPageAdapter.notifyUiRefresh so the list redraws its pages.
 */
public class ShelfMenuHandler implements Runnable {
    public final ShiftPageAdapter adapter;

    public ShelfMenuHandler(ShiftPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // notifyDataSetChanged must run on the UI thread, which is why this is posted.
        adapter.notifyDataSetChanged();
    }
}
