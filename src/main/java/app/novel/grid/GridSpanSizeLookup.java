/*
 * Span-size lookup for a grid whose adapter wraps an inner adapter between header and footer
 * views. itemWidth first turns the adapter position into a view type, taken from the header or
 * footer key tables or from the inner adapter, and then picks the width from that type.
 */
package app.novel.grid;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shelf.adapter.base.HeaderFooterAdapter;
import app.text.LineBreaker;
import bridge.holder.DelegateHolder;
import androidx.collection.SparseArrayCompat;

/**
 * Header and footer view types take the whole row (the grid's span count). Other items defer to the
 * delegate, and 1 is the fallback.
 */
public final class GridSpanSizeLookup extends LineBreaker {
    public final DelegateHolder adapterInfo;

    public final GridLayoutManager gridLayoutManager;

    public final LineBreaker delegate;

    public GridSpanSizeLookup(DelegateHolder adapterInfo, GridLayoutManager gridLayoutManager,
                              LineBreaker spanSizeLookup) {
        this.adapterInfo = adapterInfo;
        this.gridLayoutManager = gridLayoutManager;
        this.delegate = spanSizeLookup;
    }

    @Override
    public int itemWidth(int position) {
        DelegateHolder adapterInfo = this.adapterInfo;
        GridLayoutManager gridLayoutManager = this.gridLayoutManager;
        LineBreaker delegate = this.delegate;
        HeaderFooterAdapter adapter = adapterInfo.delegate;
        //默认是1个宽度
        int result = 1;
        // When the wrapping adapter is disabled, every position gets width 1 and the delegate is
        // never consulted.
        if (adapter.enabled) {
            int headersCount = adapter.getHeaderCount();
            int viewType = 0;
            SparseArrayCompat<View> headerViews;
            // Positions 0 to headersCount-1 are headers, and a header's view type is its key at
            // that index in the headers table.
            if (position < headersCount && (headerViews = adapter.headers) != null) {
                viewType = headerViews.keyAt(position);
            } else {
                SparseArrayCompat<View> footerViews;
                if (adapter.isFooterPosition(position) && (footerViews = adapter.footers) != null) {
                    // The footer index subtracts the headers and the wrapped items: with 2 headers
                    // and 10 items, position 12 is footer 0.
                    viewType = footerViews.keyAt(position - adapter.getHeaderCount() - adapter.getWrappedItemCount());
                } else {
                    RecyclerView.Adapter innerAdapter = adapter.wrappedAdapter;
                    if (innerAdapter != null) {
                        // Inner positions are shifted by the header count, so position 5 with 2
                        // headers asks the inner adapter for item 3. With no inner adapter the
                        // type stays 0.
                        viewType = innerAdapter.getItemViewType(position - adapter.getHeaderCount());
                    }
                }
            }
            // A type that is a key in either table gets the full span count, for example 3 on a
            // three-column grid.
            if (HeaderFooterAdapter.getHeaders(adapterInfo.delegate) != null && HeaderFooterAdapter.getHeaders(adapterInfo.delegate).get(viewType, null) != null
                    || HeaderFooterAdapter.getFooters(adapterInfo.delegate) != null && HeaderFooterAdapter.getFooters(adapterInfo.delegate).get(viewType, null) != null) {
                result = gridLayoutManager.getSpanCount();//重置占一行
            } else if (delegate != null) {
                result = delegate.itemWidth(position);
            }
        }

        return result;
    }
}
