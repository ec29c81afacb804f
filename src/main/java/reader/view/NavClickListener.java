/*
 * Click listener for one page item: a click asks the reader controller to jump forward to the
 * item's chapter index and position.
 */
package reader.view;

import android.view.View;

import app.reader.controller.ReaderController;
import reader.text.view.PageItem;

public class NavClickListener implements View.OnClickListener {
    public final ReaderController model;
    public final PageItem item;

    public NavClickListener(ShiftPageAdapter adapter, ReaderController hfBReaderModel, PageItem pageItem) {
        model = hfBReaderModel;
        item = pageItem;
    }

    @Override
    public void onClick(View view) {
        model.jumpForward(item.chapterIndex, item.position);
    }
}
