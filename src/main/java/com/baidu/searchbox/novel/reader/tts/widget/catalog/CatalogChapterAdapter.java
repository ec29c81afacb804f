/*
 * Adapts a list of catalog chapters to list rows, optionally in reverse order, and marks the
 * selected chapter with a play animation. Callers set the chapters, order, selected index and
 * label flags through the setters. getView then maps each row position to a chapter index, and
 * bindView fills the row from that chapter. Each row's click goes to a CatalogItemClickListener
 * built with the chapter index, not the row position. Apart from getCount and getItem, every read
 * of chapters assumes the list is not null.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.catalog.CatalogItemClickListener;
import novel.ui.NovelUtils;

import reader.model.CatalogItem;

import java.util.List;

import reader.playback.PlaybackController;

import app.runtime.NightModeUtils;

/**
 * 朗读目录，listview的adapter
 */
public class CatalogChapterAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;

    public List<CatalogItem> chapters;
    /**
     * An index into chapters in data order. bindView compares it against the mapped chapter index,
     * so it stays correct when the order is reversed.
     */
    public int selectedIndex = 0;
    /**
     * When false, row 0 shows the last chapter: with 10 chapters, row 0 maps to index 9 and row 9
     * to index 0.
     */
    public boolean ascending = true;
    public boolean showPriceLabel = false;
    public boolean showFreeMark = false;

    public CatalogView.ItemClickListener listener;

    public CatalogChapterAdapter(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = inflater;
    }

    public static CatalogView.ItemClickListener getListener(CatalogChapterAdapter adapter) {
        return adapter.listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setChapters(List<CatalogItem> chapters) {
        this.chapters = chapters;
    }

    public void setListener(CatalogView.ItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowPriceLabel(boolean showPriceLabel) {
        this.showPriceLabel = showPriceLabel;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setShowFreeMark(boolean showFreeMark) {
        this.showFreeMark = showFreeMark;
    }

    @Override
    public int getCount() {
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (chapters == null) {
            return null;
        } else {
            // Uses the same mapping as getView, so getItem(position) returns the chapter shown at
            // that row.
            return chapters.get(ascending ? position : chapters.size() - position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position, not the chapter index, so ids follow display order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, and bindView reads the holder
        // from the tag in both cases.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.novel_tts_chapter_list_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.chapter_name);
            holder.freeTag = (TextView) convertView.findViewById(R.id.chapter_free);
            holder.voiceAnim = (CatalogItemLottieView) convertView.findViewById(R.id.image_voice_anim);
            convertView.setTag(holder);
        }
        bindView(ascending ? position : chapters.size() - position - 1, convertView);
        return convertView;
    }

    public final void bindView(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        CatalogItem catalogItem = chapters.get(position);
        //章节名称
        String title = catalogItem.title;
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else {
            // Titles longer than 19 characters are cut to their first 19, trimmed and given an
            // ellipsis, so a 25-character title shows as at most 22 characters.
            if (title.length() > 19) {
                title = title.substring(0, 19).trim() + "...";
            }
        }
        holder.title.setText(title);
        final Resources res = context.getResources();
        int toneColor = NovelUtils.getResourceColor(R.color.GC5);
        int defaultColor = NovelUtils.getResourceColor(R.color.GC1);
        int activeColor = NovelUtils.getResourceColor(R.color.NC1);
        int state = catalogItem.publicStatus;
        // Status 2 or 3 greys the row and labels it 已下架, and the free and price labels are skipped
        // for such rows.
        if (state == 2 || state == 3) {
            //下架状态
            holder.title.setTextColor(toneColor);
            holder.freeTag.setTextColor(toneColor);
            holder.freeTag.setText("已下架");
            holder.freeTag.setVisibility(View.VISIBLE);
        } else {
            //正常状态
            holder.title.setTextColor(defaultColor);
            holder.freeTag.setTextColor(activeColor);
            // The free mark sets its own label text here; with showPriceLabel the text is always
            // reset below.
            if (showFreeMark && "1".equals(catalogItem.free)) {
                holder.freeTag.setText(context.getString(R.string.novel_chapter_free));
                holder.freeTag.setVisibility(View.VISIBLE);
            } else {
                holder.freeTag.setVisibility(View.GONE);
            }
            // This overrides the showFreeMark result: a non-free chapter now shows the
            // limited-free text instead of having its label hidden.
            if (showPriceLabel) {
                holder.freeTag.setVisibility(View.VISIBLE);
                if ("1".equals(catalogItem.free)) {
                    holder.freeTag.setText(context.getString(R.string.novel_chapter_free));
                } else {
                    holder.freeTag.setText(context.getString(R.string.novel_chapter_limit_free));
                }
            }
        }
        // The listener gets the chapter index, so a tap in reversed order still refers to the
        // chapter that was tapped.
        view.setOnClickListener(new CatalogItemClickListener(this, position));
        // The animation shows only for the selected chapter while playback is running. A selected
        // chapter while paused has its animation hidden and stopped but still gets the active
        // title color. The mode passed is 1 in night mode and 0 otherwise.
        if (position == selectedIndex) {
            holder.voiceAnim.setVisibility(View.VISIBLE);
            if (PlaybackController.getInstance().isPlaying()) {
                holder.voiceAnim.onScrollStarted(NightModeUtils.isActive() ? 1 : 0);
            } else {
                holder.voiceAnim.setVisibility(View.GONE);
                holder.voiceAnim.onScrollStopped(NightModeUtils.isActive() ? 1 : 0);
            }
            holder.title.setTextColor(activeColor);
        } else {
            holder.voiceAnim.setVisibility(View.GONE);
            holder.voiceAnim.onScrollStopped(NightModeUtils.isActive() ? 1 : 0);
            if (state == 2 || state == 3) {
                holder.title.setTextColor(toneColor);
            } else {
                holder.title.setTextColor(defaultColor);
            }
        }
        // The background is reapplied on every bind, including for recycled rows.
        view.setBackground(res.getDrawable(R.drawable.novel_tts_chapter_list_item_selector));
    }

    static class ViewHolder {

        public TextView title;
        public TextView freeTag;
        public CatalogItemLottieView voiceAnim;
    }
}
