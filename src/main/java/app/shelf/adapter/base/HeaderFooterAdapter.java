/*
 * Wraps another adapter, placing header views before its items and footer views after them, and
 * translates positions and view types between the two. Header and footer views are stored under
 * their view-type keys. getItemViewType returns those keys, onCreateViewHolder wraps the stored
 * view, and other types go to the wrapped adapter. A grid layout gets a span lookup built from
 * this adapter and the previous lookup.
 */
package app.shelf.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;

import app.novel.grid.GridSpanSizeLookup;
import bridge.holder.DelegateHolder;
import androidx.collection.SparseArrayCompat;
import app.text.LineBreaker;

import java.util.List;

public abstract class HeaderFooterAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public SparseArrayCompat<View> headers = new SparseArrayCompat<View>();
	public SparseArrayCompat<View> footers = new SparseArrayCompat<View>();
	public boolean enabled = true;

	public RecyclerView.Adapter wrappedAdapter;
	public HeaderFooterAdapter.WrapperDataObserver observer;

	/**
	 * The observer is registered on this wrapper, not on the wrapped adapter. Only a
	 * notifyDataSetChanged on the wrapper reaches it.
	 */
	public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
		observer = new HeaderFooterAdapter.WrapperDataObserver();
		wrappedAdapter = adapter;
		registerAdapterDataObserver(observer);
	}

	// method to get sparselist objects
	public static SparseArrayCompat getHeaders(HeaderFooterAdapter adapter) {
		return adapter.headers;
	}

	public static SparseArrayCompat getFooters(HeaderFooterAdapter adapter) {
		return adapter.footers;
	}

	public void clearHeaders() {
		if (headers == null) {
			return;
		}
		headers.clear();
	}

	/**
	 * Null views are skipped. Keys are 100000 plus the current header count, so three headers
	 * added to an empty array get 100000, 100001 and 100002. Numbering restarts after
	 * clearHeaders.
	 */
	public void addHeaders(List<View> headers) {
		for (View header : headers) {
			if (header == null) {
				continue;
			}

			if (this.headers == null) {
				this.headers = new SparseArrayCompat<View>();
			}

			this.headers.put(
					100000 + this.headers.size(), header);
		}
	}

	/**
	 * With 2 headers and 5 wrapped items, position 4 maps to 2, while positions 0, 1 and 7 return
	 * -1.
	 */
	public int toWrappedPosition(int position) {
		if (isHeaderPosition(position) || isFooterPosition(position)) {
			return -1;
		}

		return position - getHeaderCount();
	}

	@Override
	public int getItemCount() {
		int headerCount = getHeaderCount();
		int footerCount = footers != null ? footers.size() : 0;
		int wrappedItemCount = getWrappedItemCount();

		return headerCount + footerCount + wrappedItemCount;
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeaderPosition(position) && headers != null) {
			// keyAt compacts pending deletions first, so the array index matches the header position.
			return headers.keyAt(position);

		} else if (isFooterPosition(position) && footers != null) {
			// With 2 headers and 5 wrapped items, position 8 gives footer index 1, the second
			// footer key.
			return footers.keyAt(position - getHeaderCount() - getWrappedItemCount());

		} else {
			int wrapperPosition = position - getHeaderCount();
			if (wrappedAdapter != null) {
				return wrappedAdapter.getItemViewType(wrapperPosition);
			}

			return 0;
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		// With no wrapped adapter nothing is attached, and the grid keeps its own span lookup.
		if (wrappedAdapter == null) {
			return;
		}

		DelegateHolder holder = new DelegateHolder(this);
		if (recyclerView != null) {
			wrappedAdapter.onAttachedToRecyclerView(recyclerView);
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if (layoutManager instanceof GridLayoutManager) {
				GridLayoutManager glm = (GridLayoutManager) layoutManager;
				final GridLayoutManager.SpanSizeLookup original = glm.getSpanSizeLookup();
				// The previous lookup is adapted to LineBreaker so GridSpanSizeLookup can query
				// it. When the grid has no lookup, null is passed instead.
				LineBreaker wrapped = original == null ? null : new LineBreaker() {
					@Override
					public int itemWidth(int index) {
						return original.getSpanSize(index);
					}
				};
				// 用包装后的查找替换原有查找，原查找仍被保留使用
				final GridSpanSizeLookup lookup = new GridSpanSizeLookup(holder, glm, wrapped);
				glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						return lookup.itemWidth(position);
					}
				});
				glm.setSpanCount(glm.getSpanCount());
			}
		}
	}

	// 设置子布局
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Header and footer holders are not bound, because their content is the stored view
		// itself.
		if (!isHeaderPosition(position) && !isFooterPosition(position)) {
			if (wrappedAdapter != null) {
				int wrapperPosition = position - getHeaderCount();
				wrappedAdapter.onBindViewHolder(holder, wrapperPosition);
			}
		}
	}

	// 头尾视图直接包装，中间item布局交给wrappedAdapter创建
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (parent == null) {
			return null;
		}

		// Header and footer keys are checked before delegating. A wrapped view type equal to one
		// of those keys would get a header or footer holder.
		if (headers != null && headers.get(viewType, null) != null) {
			Context context = parent.getContext();
			NovelViewHolder novelViewHolder = new NovelViewHolder(context, headers.get(viewType, null));
			return novelViewHolder;
		}

		if (footers != null && footers.get(viewType, null) != null) {
			Context context = parent.getContext();
			NovelViewHolder novelViewHolder = new NovelViewHolder(context, footers.get(viewType, null));
			return novelViewHolder;
		}

		if (wrappedAdapter != null) {
			return wrappedAdapter.onCreateViewHolder(parent, viewType);
		}

		Context context = parent.getContext();
		NovelViewHolder novelViewHolder = new NovelViewHolder(context);
		return novelViewHolder;
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		if (wrappedAdapter != null) {
			wrappedAdapter.onViewAttachedToWindow(holder);
		}

		if (holder == null) {
			return;
		}

		// The wrapped adapter has already seen every holder, headers included. Headers and footers
		// then take a full row on a staggered grid.
		int position = holder.getLayoutPosition();

		if (isHeaderPosition(position) || isFooterPosition(position)) {
			View itemView = holder.itemView;
			if (itemView == null) {
				return;
			}

			ViewGroup.LayoutParams lp = itemView.getLayoutParams();
			if (lp == null) {
				return;
			}

			if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
				StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
				staggeredLayoutParams.setFullSpan(true);
			}
		}

	}

	public int getHeaderCount() {
		return headers != null ? headers.size() : 0;
	}

	/**
	 * Positions fall into headers [0, h), wrapped items [h, h+n) and footers from h+n on. A
	 * negative position counts as a header.
	 */
	public final boolean isHeaderPosition(int position) {
		return position < getHeaderCount();
	}

	public final boolean isFooterPosition(int position) {
		return position >= getHeaderCount() + getWrappedItemCount();
	}

	public final int getWrappedItemCount() {
		return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
	}

	/**
	 * Only onChanged is forwarded. Range notifications on the wrapper are not passed on.
	 */
	private class WrapperDataObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			if (wrappedAdapter != null) {
				wrappedAdapter.notifyDataSetChanged();
			}
		}
	}

}
