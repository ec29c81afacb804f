/*
 * Supplies the rows of a chapter list. Each row view is inflated once and keeps a
 * ChapterViewHolder in its tag, and bindView then fills the title, status label and offline text
 * from the Chapter at a data index. When ascending is false, getItem and getView both map display
 * row p to index size-1-p, so the list shows in reverse without sorting it again. Every row's
 * clicks go through one shared ChapterClickForwarder, which looks up the current listener when the
 * click happens. The setters only store values and never call notifyDataSetChanged.
 */
package com.baidu.searchbox.discovery.novel;

import app.novel.Chapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.ui.NovelUtils;

public class DetailChapterAdapter extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	public List<Chapter> chapters;
	/**
	 * When false, rows are mirrored onto the list: with 10 chapters, row 0 shows chapters.get(9)
	 * and row 9 shows chapters.get(0).
	 */
	public boolean ascending;

	/**
	 * bindView compares this with the data index, not the display row, so the highlight stays on
	 * the same chapter in either order.
	 */
	public int selectedPosition;
	public boolean showFreeStatus;
	public boolean showLock;
	public View.OnClickListener clickListener;
	/**
	 * One instance serves every row and reads clickListener only when a click happens, so a
	 * listener set after binding still gets clicks.
	 */
	public final ChapterClickForwarder clickForwarder = new ChapterClickForwarder();

	public DetailChapterAdapter(Context context) {
		this.selectedPosition = 0;
		chapters = new ArrayList<Chapter>();
		this.ascending = true;
		showLock = false;
		showFreeStatus = false;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setChapters(List<Chapter> chapters) {
		// The list is kept by reference, and a null list would make getCount throw.
		this.chapters = chapters;
	}

	public void setShowFreeStatus(boolean showFreeStatus) {
		this.showFreeStatus = showFreeStatus;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}
	
	public void setShowLock(boolean showLock) {
		this.showLock = showLock;
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int position) {
		if (!ascending) {
			// Example: size 5, ascending false, position 1 becomes 5 - 1 - 1 = 3.
			position = chapters.size() - position - 1;
		}
		return chapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the display row, so a chapter's id changes when the order is flipped.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.novel_chapter_list_item,
					parent, false);

			ChapterViewHolder tag = new ChapterViewHolder();
			tag.titleView = (TextView) convertView
					.findViewById(R.id.chapter_name);
			tag.freeView = (TextView) convertView.findViewById(R.id.chapter_free);
	        tag.offlineView = (TextView) convertView.findViewById(R.id.chapter_offline);
	        // The offline label is hidden only here, and bindView never changes its visibility, so
	        // recycled rows keep it hidden too.
	        tag.offlineView.setVisibility(View.GONE);
			convertView.setTag(tag);
		}

		// Uses the same reverse mapping as getItem, so bindView always gets a data index.
		bindView(!ascending ? chapters.size() - position - 1 : position,
				convertView);
		return convertView;
	}

	@SuppressLint("PrivateResource")
	public final void bindView(int position, View view) {
		ChapterViewHolder tag = (ChapterViewHolder) view.getTag();
		Chapter info = this.chapters.get(position);

		String title = info.getTitle();
		// A null or empty title becomes "". A title longer than 19 characters keeps its first 19,
		// trimmed, plus "...", so a 25-character title shows at most 19 characters and the dots.
		title = TextUtils.isEmpty(title) ? "" : title.length() > 19 ? title.substring(0, 19)
				.trim() + "..." : title;
		tag.titleView.setText(title);

		Resources res = context.getResources();
		int green = NovelUtils.getResourceColor(R.color.GC5); // removed chapters and offline label
		int black = NovelUtils.getResourceColor(R.color.GC1);
		int white = NovelUtils.getResourceColor(R.color.NC1);

		// Public status 2 or 3 turns the title and the label green and shows the label with a
		// fixed text.
		if (info.getPublicStatus() == 2 || info.getPublicStatus() == 3) {
			tag.titleView.setTextColor(green);
			tag.freeView.setTextColor(green);
			tag.freeView.setText("已下架");
			tag.freeView.setVisibility(View.VISIBLE);
		} else {
			tag.titleView.setTextColor(black);
			tag.freeView.setTextColor(white);
			// The label shows only for a free chapter when showLock is set, and keeps whatever
			// text it already has. showFreeStatus then overrides this: it shows the label with the
			// free or limited-free string.
			if (showLock && info.isFree()) {
				tag.freeView.setVisibility(View.VISIBLE);
			} else {
				tag.freeView.setVisibility(View.GONE);
			}
			if (showFreeStatus) {
				tag.freeView.setVisibility(View.VISIBLE);
				tag.freeView.setText(info.isFree() ? context
						.getString(R.string.novel_chapter_free) : context
						.getString(R.string.novel_chapter_limit_free));
			}
		}
		// This uses the NovelUtils class in the account package, which is not the novel.ui one
		// used for colours.
		tag.offlineView.setText(account.NovelUtils.isChapterValid(info) ? R.string.novel_chapter_offline : R.string.novel_chapter_unoffline);

		// Stores the data index under a fixed tag key on the row view, which is the view passed on
		// to the click listener.
		view.setTag(788660240, position);
		view.setOnClickListener(clickForwarder);

		// highlight the selected chapter
		if (position == this.selectedPosition) {
			tag.titleView.setTextColor(white);
		} else if (info.getPublicStatus() == 2 || info.getPublicStatus() == 3) {
			tag.titleView.setTextColor(green);
		} else {
			tag.titleView.setTextColor(black);
		}
		
		tag.offlineView.setTextColor(green);

		// The selector background is set again on every bind, recycled views included.
		view.setBackground(res
				.getDrawable(R.drawable.novel_chapter_list_item_selector));
	}

	/**
	 * Caches the three label views so bindView does not search the row for them on each bind.
	 */
	static class ChapterViewHolder {
		public TextView titleView;
		public TextView freeView;
		public TextView offlineView;

		public ChapterViewHolder() {
		}
	}

	private class ChapterClickForwarder implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Nothing happens on a click when no listener has been set.
			if (getOnItemClickListener(DetailChapterAdapter.this) != null) {
				getOnItemClickListener(DetailChapterAdapter.this).onClick(v);
			}
		}
	}

	/**
	 * Static read of clickListener, used by the inner forwarder.
	 */
	public static View.OnClickListener getOnItemClickListener(DetailChapterAdapter adapter) {
		return adapter.clickListener;
	}
}
