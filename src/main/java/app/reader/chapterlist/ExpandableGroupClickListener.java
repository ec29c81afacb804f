/*
 * Handles a tap on a group header of the expandable catalog list. When the adapter has a listener,
 * a group with no children is reported to that listener as a selected chapter list. The reader's
 * current chapter name, when non-empty, is then stored as the adapter's selected name. Whether or
 * not a listener exists, the click always ends in the adapter's handleGroupClick.
 */
package app.reader.chapterlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import app.book.ChapterList;
import app.reader.menu.ReaderUtility;

public class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (ExpandableChapterListAdapter.getListener(adapter) != null) {
            // Only a childless group counts as a chapter selection itself; a group with children
            // is not reported and reaches only handleGroupClick.
            if (ExpandableChapterListAdapter.childCount(adapter, groupPosition) <= 0) {
                ChapterList group = adapter.getGroup(groupPosition);
                if (group != null) {
                    ExpandableChapterListAdapter.getListener(adapter).onChapterSelected(group);
                }
            }
            // The listener is the catalog of the lite reader's menu.
            NADefaultMenuView menu = LiteReaderActivity.getMenuView(ReaderUtility.getLiteReaderActivity());
            NADefaultMenuView.OnGetChapterChangeListener listener = menu.chapterChangeListener;
            String name = null;
            if (listener != null) {
                String title = LiteReaderActivity.getCurrentChapterName(listener.getReaderActivity());
                if (!TextUtils.isEmpty(title)) {
                    name = title;
                }
            }
            if (!TextUtils.isEmpty(name)) {
                ExpandableChapterListAdapter.setSelectedName(adapter, name);
            }
        }
        ExpandableChapterListAdapter.handleGroupClick(adapter, parent, v, groupPosition, id);
        // Returning true marks the click as consumed, so ExpandableListView skips its own expand
        // or collapse and leaves that to handleGroupClick.
        return true;
    }

    public ExpandableGroupClickListener(ExpandableChapterListAdapter chapterListAdapter2) {
        this.adapter = chapterListAdapter2;
    }

    public final ExpandableChapterListAdapter adapter;
}
