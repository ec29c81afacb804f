/*
 * Base for download-list rows: each subclass gets the activity, the adapter and its own inflated
 * root view, and must implement bind to fill that view from a list item.
 */
package novel.download.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import app.tree.ListItem;
import app.novel.download.adapter.NovelDownloadListAdapter;

/**
 * cell的基类
 *
 */
public abstract class DownloadCell {

    public NovelDownloadListActivity activity;
    public NovelDownloadListAdapter download;
    public final ViewGroup container;

    public DownloadCell(NovelDownloadListActivity activity, NovelDownloadListAdapter download, ViewGroup root, int viewId, LayoutInflater inflater) {
        //这样就拿到了根节点
        this.activity = activity;
        this.download = download;
        // With attachToRoot false, the view takes its layout params from root but is not added to
        // it, so the caller must add container itself.
        this.container = (ViewGroup) inflater.inflate(viewId, root, false);
    }

    public abstract void bind(int position, ListItem bean);
}
