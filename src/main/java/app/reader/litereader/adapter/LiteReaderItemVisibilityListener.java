/*
 * Forwards visibility changes of ad pages in the reader list to AdExposureTracker, keyed by
 * AdTextViewHolder.buildAdKey for the page at the position. A shown ad page first needs the novel
 * bridge: without it nothing is reported, and with it the key is sent to the bridge as
 * setCurPageId and exposure is marked true. A hidden ad page is marked false under the same key
 * without consulting the bridge. Non-ad pages and positions with no page are ignored.
 */
package app.reader.litereader.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.render.AdExposureTracker;
import reader.page.holder.AdTextViewHolder;
import app.reader.menu.ReaderUtility;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import text.StringUtils;

public class LiteReaderItemVisibilityListener extends ItemVisibilityListener {

    public final LiteReaderView readerView;

    public LiteReaderItemVisibilityListener(LiteReaderView readerView, RecyclerView recyclerView) {
        super(recyclerView);
        this.readerView = readerView;
    }


    @Override
    public void onItemShown(int position, View view, int count) {
        StringUtils.logPosition("onItemViewShow:", position, "LiteReaderView");
        PageItem page = LiteReaderView.getAdapter(readerView).getPage(position);

        if (page != null && page.state == PageErrorType.AD) {
            // The bridge check also covers the tracker call, so with no bridge a show is never
            // counted.
            if (ReaderUtility.getNovelBridge() == null) {
                return;
            }
            String pageId = AdTextViewHolder.buildAdKey(page);
            ReaderUtility.callBridge("setCurPageId", pageId);
            View adItemView = view;

            // For a container item view its first child is what gets tracked, matching the unwrap
            // in onItemHidden.
            if (adItemView instanceof ViewGroup) {
                adItemView = ((ViewGroup) adItemView).getChildAt(0);
            }

            AdExposureTracker.getInstance().onViewShown(pageId, adItemView, true);
        }
    }

    @Override
    public void onItemHidden(int position, View view, int count) {
        StringUtils.logPosition("onItemViewHide:", position, "LiteReaderView");
        PageItem page = LiteReaderView.getAdapter(readerView).getPage(position);
        if (page != null && page.state == PageErrorType.AD) {
            View adItemView = view;

            if (adItemView instanceof ViewGroup) {
                adItemView = ((ViewGroup) adItemView).getChildAt(0);
            }

            String pageId = AdTextViewHolder.buildAdKey(page);
            AdExposureTracker.getInstance().onViewShown(pageId, adItemView, false);
        }
    }
}
