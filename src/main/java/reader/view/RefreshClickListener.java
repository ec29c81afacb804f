/*
 * Handles a click that retries loading a page's chapter. It swaps the holder's error layout for
 * its loading layout, sets the adapter's two loading flags, asks the controller to reload the
 * item's chapter and records a click statistic. Five seconds later an ErrorViewUpdater built with
 * this listener runs, posted on the clicked view.
 */
package reader.view;

import android.view.View;
import android.view.ViewGroup;

import app.reader.controller.ReaderController;
import reader.text.view.PageItem;
import app.reader.data.AdDelegateHolder;

public class RefreshClickListener implements View.OnClickListener {
    public final ShiftPageAdapter adapter;
    public final EmptyViewHolder holder;
    public final ReaderController controller;
    public final PageItem item;
    public final ViewGroup container;

    public RefreshClickListener(ShiftPageAdapter adapter, EmptyViewHolder holder, ReaderController controller, PageItem item, ViewGroup container) {
        this.adapter = adapter;
        this.holder = holder;
        this.controller = controller;
        this.item = item;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        this.holder.errorLayout.setVisibility(View.GONE);
        ShiftPageAdapter.setLoadingShown(this.adapter, false);
        this.holder.loadingLayout.setVisibility(View.VISIBLE);
        ShiftPageAdapter.setLoading(this.adapter, true);
        ReaderController controller = this.controller;
        // A null controller skips the reload, but the loading state, the statistic and the delayed
        // update still happen.
        if (controller != null) {
            controller.reloadChapter(this.item.chapterIndex);
        }
        AdDelegateHolder.reportStat("", "click", "reader_loading", "reader_loading_refresh", "");
        v.postDelayed(new ErrorViewUpdater(this), 5000L);
    }
}
