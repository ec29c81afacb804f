package app.reader.chapterlist;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView$ChapterGroupListener;

import app.book.ChapterInfo;
import app.reader.menu.ReaderUtility;
import app.reader.tasks.MenuActionListener;
import util.CidUtils;

/**
 * Marks the tapped chapter as selected and jumps to it when the network is available.
 */
public class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        ChapterListAdapter2.setSelectedGroup(adapter, groupPosition);
        ChapterListAdapter2.setSelectedChild(adapter, childPosition);
        // The selection is redrawn before the network check, so the highlight moves even when the
        // jump fails.
        adapter.notifyDataSetChanged();
        if (ChapterListAdapter2.getListener(adapter) != null) {
            ChapterInfo child = adapter.getChild(groupPosition,
                    childPosition);
            if (child != null) {
                MenuItemOwner owner = ChapterListAdapter2.getListener(adapter);
                // The jump uses the chapter's overall index, not its position inside the group.
                int index = ChapterListAdapter2.childIndex(adapter, child);
                NADefaultMenuView$ChapterGroupListener groupListener = (NADefaultMenuView$ChapterGroupListener) owner;
                if (!novel.stats.NovelUtils.isNetworkConnected(NADefaultMenuView.getActivityContext(groupListener.this$0))) {
                    ReaderUtility.showWifiErrorToast(NADefaultMenuView.getActivityContext(groupListener.this$0));
                } else {
                    NADefaultMenuView.OnChapterJumpListener jumpListener = groupListener.this$0.jumpListener;
                    if (jumpListener != null) {
                        ((MenuActionListener) jumpListener).jumpToChapter(index);
                    }
                    groupListener.this$0.hideMenu();
                }
            }
        }
        // Returning false leaves the click unhandled so the list view's default handling still
        // runs.
        return false;
    }

    public ExpandableChildClickListener(ChapterListAdapter2 chapterListAdapter2) {
        this.adapter = chapterListAdapter2;
    }

    public final ChapterListAdapter2 adapter;
}
