/*
 * Shows a plain list of chapter names in the chapter-row layout, one string per row, with the
 * unavailable marker stripped from the title and its inner text shown as a postfix instead.
 * reverse flips the row order in place.
 */
package app.reader.chapterlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.Collections;
import java.util.List;

public class StringListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held by reference, not copied, so reverse reorders the caller's own list.
     */
    public List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;

        context.getResources().getColor(R.color.ff666666);
        context.getResources().getColor(R.color.ff333333);
        context.getResources().getColor(R.color.ff999999);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions past the end give null rather than throwing.
        if (items == null || items.size() <= i) {
            return null;
        }
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);

        ChapterItemHolder holder = null;

        if (convertView == null) {
            // Views are recycled through the ChapterItemHolder tag, so each bind must set both
            // text fields.
            convertView = inflater.inflate(R.layout.na_novel_chapter_list_item, viewGroup, false);
            holder = new ChapterItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.na_novel_chapter_list_item_text);
            holder.postfixView = (TextView) convertView
                    .findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            convertView.setTag(holder);
        } else {
            holder = (ChapterItemHolder) convertView.getTag();
        }

        String text = items.get(i);

        String postfix = "";
        boolean unavailable = false;
        // Example: a name with the marker at its end shows without it, and the postfix shows the
        // text between the hash signs; other names get an empty postfix.
        if (!TextUtils.isEmpty(text) && text.contains("##已下架##")) {
            text = text.replace("##已下架##", "");

            unavailable = true;

        }

        holder.postfixView.setText(unavailable ? "已下架" : postfix);

        holder.titleView.setText(text);

        return convertView;
    }

    public void reverse() {
        Collections.reverse(this.items);
        notifyDataSetChanged();
    }
}
