/*
 * Builds the download list's view holders. create picks a cell class from the view type and lets
 * that cell inflate its own layout into the parent. The holder wraps the cell's container view as
 * its item view and keeps the cell for binding.
 */
package app.novel.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import novel.download.cell.ChapterCell;
import novel.download.cell.DownloadCell;
import novel.download.cell.IntervalCell;
import novel.download.cell.PlaceholderCell;

/**
 * A row of the chapter download list and the cell that binds it: view type 1 is a chapter
 * group, 3 the empty row that closes the list, any other a chapter.
 */
public class DownloadListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only these two values get their own cell; every other view type falls through to a chapter
     * cell.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_TAIL = 3;

    public final DownloadCell cell;

    public DownloadListViewHolder(DownloadCell cell) {
        // The cell's constructor must already have made its container, since
        // RecyclerView.ViewHolder rejects a null item view.
        super(cell.container);
        this.cell = cell;
    }

    public static DownloadListViewHolder create(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter,
                                                LayoutInflater inflater, ViewGroup parent, int viewType) {
        DownloadCell cell;
        if (viewType == TYPE_GROUP) {
            cell = new IntervalCell(activity, adapter, parent, inflater, R.layout.novel_download_interval_item);
        } else if (viewType == TYPE_TAIL) {
            cell = new PlaceholderCell(activity, adapter, parent, inflater, R.layout.novel_download_bottom_empty_item);
        } else {
            cell = new ChapterCell(activity, adapter, parent, inflater, R.layout.novel_download_chapter_item);
        }
        return new DownloadListViewHolder(cell);
    }
}
