/*
 * Adapts a list of ChapterSrcItem pairs to rows of the bdreader_src_list_item layout, each row
 * showing its 1-based position, the chapter name and the source name in three colours set by the
 * owner. Rows are recycled through convertView and rebound on every getView call, and a tap passes
 * the row's position to the menu click listener's onExitClick.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

/**
 * List of alternate sources for the current chapter in ChangeSrcMenuView: each row shows its
 * index, the chapter name and the source name; a tap hands the row's position to the menu's
 * click listener.
 */
public class ChangeSrcAdapter extends BaseAdapter {

    public static class ChapterSrcItem {
        public String srcName;
        public String chapterName;
    }

    public final Context context;
    public ArrayList<ChapterSrcItem> items = new ArrayList<>();
    public BMenuView.MenuClickListener menuClickListener;
    /**
     * The three colours stay 0 until set, which Android reads as fully transparent.
     */
    public int nameColor;
    public int srcColor;
    public int indexColor;

    public ChangeSrcAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<ChapterSrcItem> items) {
        // A null list becomes an empty one, so getCount and getView need no null check; a non-null
        // list is kept, not copied, so the caller's later changes show through.
        this.items = items != null ? items : new ArrayList<ChapterSrcItem>();
    }

    public void setMenuClickListener(BMenuView.MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setSrcColor(int srcColor) {
        this.srcColor = srcColor;
    }

    public void setIndexColor(int indexColor) {
        this.indexColor = indexColor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChapterSrcItem getItem(int position) {
        // An out-of-range position throws from ArrayList.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the same item can get a different id after setItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false gives the row its layout params without attaching it; the
            // ListView attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.bdreader_src_list_item, parent, false);
        }
        ChapterSrcItem item = items.get(position);
        TextView index = (TextView) convertView.findViewById(R.id.src_item_index);
        TextView name = (TextView) convertView.findViewById(R.id.src_item_chapter_name);
        TextView src = (TextView) convertView.findViewById(R.id.src_item_src_name);
        // Position 0 is displayed as 1.
        index.setText(String.valueOf(position + 1));
        index.setTextColor(indexColor);
        name.setText(item.chapterName);
        name.setTextColor(nameColor);
        src.setText(item.srcName);
        src.setTextColor(srcColor);
        // The listener is set again on each bind because a recycled row would otherwise report the
        // position it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onExitClick(position);
                }
            }
        });
        return convertView;
    }
}
