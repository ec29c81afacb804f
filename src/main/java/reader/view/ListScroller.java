/*
 * Runnable that brings one adapter position to the top of the controller's list view. It does
 * nothing when the list view is gone or when the position is already the first visible row. While
 * voice reading is active it scrolls smoothly; otherwise it jumps there at once.
 */
package reader.view;

import app.reader.controller.ReaderController;

import app.reader.menu.ReaderUtility;

public class ListScroller implements Runnable {
    public final ShiftPageViewController owner;

    public final int position;

    public ListScroller(ShiftPageViewController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        ReaderController reader = ReaderUtility.getReaderController();

        if (ShiftPageViewController.getListView(owner) == null)
            return;

        if (position == ShiftPageViewController.getListView(owner).getFirstVisiblePosition()) {
            return;
        }
        if (reader != null && reader.isVoiceActive()) {
            ShiftPageViewController.getListView(owner).smoothScrollToPosition(position);
        } else {
            ShiftPageViewController.getListView(owner).setSelection(position);
        }
    }
}
