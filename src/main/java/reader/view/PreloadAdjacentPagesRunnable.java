/*
 * Builds an array of count + 4 page items for the adapter's recycle2 call, where count is the list
 * view's child count. Slots 0 and 1 hold the two items before the first visible position, slots 2
 * through count + 1 hold the visible items, and the last two slots hold the two items after them.
 * Positions outside the adapter's range stay null.
 */
package reader.view;

import reader.text.view.PageItem;

/**
 * Collects the visible list items plus two before and two after and hands them to the adapter.
 */
public class PreloadAdjacentPagesRunnable implements Runnable {

    public final ShiftPageViewController owner;

    public PreloadAdjacentPagesRunnable(ShiftPageViewController p){
        this.owner = p;
    }

    @Override
    public void run() {
        if (owner.listView == null) {
            return;
        }
        int count = owner.listView.getChildCount();
        if (owner.adapter == null) {
            return;
        }
        //可见项之前2项，之后2项
        PageItem[] items = new PageItem[count + 4];
        int first = owner.listView.getFirstVisiblePosition();
        //前2项
        for (int i = 1; i <= 2; i++) {
            // For example, with first = 1 and count = 3, position -1 is skipped and items[0] stays
            // null, while items[1] gets position 0.
            int firstItem = first - i;
            if (firstItem >= 0 && firstItem < owner.adapter.getCount()) {
                items[2 - i] = owner.adapter.getItem(firstItem);
            }
            //后2项
            int lastItem = first + count - 1 + i;
            if (lastItem < owner.adapter.getCount()) {
                // With count = 3 and i = 1 this writes items[5], and i = 2 writes items[6], the
                // last slot.
                items[count + 2 - 1 + i] = owner.adapter.getItem(lastItem);
            }
        }
        //当前可见项
        for (int i = 0; i < count; i++) {
            items[i + 2] = owner.adapter.getItem(first + i);
        }
        owner.adapter.recycle2(items);
    }
}
