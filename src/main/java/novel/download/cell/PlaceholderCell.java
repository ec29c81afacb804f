/*
 * Row that only inflates its layout and shows it as is; bind ignores both the position and the
 * item, so nothing in the view changes between bindings.
 */
package novel.download.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import app.tree.ListItem;
import app.novel.download.adapter.NovelDownloadListAdapter;

/**
 * 占位的cell
 *
 */

public class PlaceholderCell extends DownloadCell {

    public PlaceholderCell(NovelDownloadListActivity activity, NovelDownloadListAdapter download, ViewGroup container, LayoutInflater inflater, int layoutId) {
        super(activity, download, container, layoutId, inflater);
    }

    @Override
    public void bind(int position, ListItem bean) {

    }

}
