/*
 * Handles a tap on a chapter row of the expandable catalog list. It stores the tapped group and
 * child as the adapter's selection and redraws the rows. Then, only if the adapter has a listener
 * and the child exists, it finds the chapter's index and hands it to the lite reader menu. With no
 * network the menu shows an error toast and stays open. With a network the menu's jump listener,
 * if set, jumps to that index and the menu is hidden.
 */
package app.reader.chapterlist;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import app.book.ChapterInfo;
import app.reader.menu.ReaderUtility;
import util.CidUtils;

public class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        ExpandableChapterListAdapter.setSelectedGroup(adapter, groupPosition);
        ExpandableChapterListAdapter.setSelectedChild(adapter, childPosition);
        adapter.notifyDataSetChanged();
        if (ExpandableChapterListAdapter.getListener(adapter) != null) {
            ChapterInfo child = adapter.getChild(groupPosition,
                    childPosition);
            if (child != null) {
                int index = ExpandableChapterListAdapter.childIndex(adapter, child);
                // The listener is the catalog of the lite reader's menu.
                NADefaultMenuView menu = LiteReaderActivity.getMenuView(ReaderUtility.getLiteReaderActivity());
                if (!novel.stats.NovelUtils.isNetworkConnected(NADefaultMenuView.getActivityContext(menu))) {
                    ReaderUtility.showWifiErrorToast(NADefaultMenuView.getActivityContext(menu));
                } else {
                    NADefaultMenuView.OnJumpToChapterListener jumpListener = menu.jumpListener;
                    if (jumpListener != null) {
                        jumpListener.jumpToChapter(index);
                    }
                    menu.hideMenu();
                }
            }
        }
        // Returning false reports the click as not consumed by this listener, even after a jump.
        return false;
    }

    public ExpandableChildClickListener(ExpandableChapterListAdapter chapterListAdapter2) {
        this.adapter = chapterListAdapter2;
    }

    public final ExpandableChapterListAdapter adapter;
}
