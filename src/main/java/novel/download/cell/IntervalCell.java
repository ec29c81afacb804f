/*
 * Renders a chapter-range row: the title shows the first and last chapter numbers, the right icon
 * shows whether the range is expanded, and the left checkbox shows the group status. A row tap
 * expands or collapses through IntervalClickListener, and a checkbox tap goes to toggleInterval.
 * toggleInterval flips the group status and has the adapter push it to the chapters and refresh
 * the selection cache.
 */
package novel.download.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;
import app.tree.ChapterGroup;
import app.tree.Chapter;
import app.tree.ListItem;
import novel.ui.NovelUtils;
import app.novel.download.adapter.NovelDownloadListAdapter;
import app.novel.download.state.ChapterStatus;

import java.util.ArrayList;

/**
 * 区间的cell
 *
 */

public class IntervalCell extends DownloadCell {
    public ViewGroup container4; // 根布局 背景色
    /**
     * Arrow showing the expanded or collapsed state.
     */
    public ImageView rightIcon;
    public TextView titleText;
    public ImageView leftIcon;
    public View dividerLine;
    /**
     * The bound group, whose index is rewritten on each bind.
     */
    public ChapterGroup item;

    public IntervalCell(NovelDownloadListActivity activity, NovelDownloadListAdapter download, ViewGroup container, LayoutInflater inflater, int layoutId) {
        super(activity, download, container, layoutId, inflater);
        // The inflated layout must contain all five ids looked up here.
        container4 = this.container.findViewById(R.id.novel_download_interval_cell_container);
        rightIcon = this.container.findViewById(R.id.right_icon);
        titleText = this.container.findViewById(R.id.title_content);
        leftIcon = this.container.findViewById(R.id.left_icon);
        dividerLine = this.container.findViewById(R.id.novel_download_interval_cell__dividing_line);
    }


    @Override
    public void bind(int position, ListItem bean) {
        if (bean == null) {
            return;
        }
        // The adapter must pass a ChapterGroup here, or the cast throws.
        item = (ChapterGroup) bean;
        // Stores the adapter position in the group so IntervalClickListener can pass it to
        // expandGroup or collapseGroup.
        item.index = position;
        //1.绑定标题及图标
        bindTitle();
        //2.设置颜色
        applyColors();
        // Row taps change expansion, while checkbox taps change selection with updateView set to
        // true.
        container4.setOnClickListener(new IntervalClickListener(this));
        leftIcon.setOnClickListener(new IntervalIconClickListener(this));
    }

    /**
     * 切换状态
     */

    public static void toggleInterval(ChapterGroup item, NovelDownloadListAdapter adapter, boolean updateView) {
        //1.如果是已下载或者是不可下载状态直接屏蔽掉
        if (item.status == ChapterStatus.STATUS_CANT_NOT_CHECK
                || item.status == ChapterStatus.STATUS_DOWNLOADED) {
            // Downloaded or uncheckable groups ignore the toggle and the adapter is not called.
            return;
        }
        //2. 默认是 STATUS_YES_CHECK;
        boolean allSelected = false;
        // Checked becomes unchecked; null, unchecked and partial all become fully checked, so a
        // partially checked group is filled rather than cleared.
        if (item.status == ChapterStatus.STATUS_YES_CHECK) {
            item.status = ChapterStatus.STATUS_NO_CHECK;// 切换为不选中状态
        } else if (item.status == null
                || item.status == ChapterStatus.STATUS_NO_CHECK
                || item.status == ChapterStatus.STATUS_PART_CHECK) {
            item.status = ChapterStatus.STATUS_YES_CHECK;
            // Passed to setGroupChecked as the new checked state for the children; it stays false
            // on uncheck. With a null adapter the group status still changes but nothing is
            // propagated.
            allSelected = true;
        }
        //3.点击事件
        if (adapter != null) {
            // 更改cell 以及 子类事件 并且更新缓存
            adapter.setGroupChecked(item, updateView, allSelected);

            // Refreshed after setGroupChecked so the cache reflects the children's new statuses.
            adapter.refreshSelectedCache();
        }
    }

    /**
     * 根据当前章节信息设置标题
     */
    private void bindTitle() {
        // With a null or empty chapter list, the title keeps whatever text it had before.
        ArrayList<Chapter> cl = item.chapters;//得到当前区间
        if (cl != null && cl.size() > 0) {
            Chapter c0 = cl.get(0);// 得到第一章 区间头
            Chapter c1 = cl.get(cl.size() - 1);// 得到最后一章 区间尾巴
            if (c0 != null && c1 != null) {
                int index0 = c0.index;
                int index1 = c1.index;
                String text;//显示的文字
                // A range of chapter indices 0 to 0 uses the single-chapter format with 1; indices
                // 10 to 19 use the range format with 11 and 20.
                if (index0 == index1) {
                    text = String.format(activity.getResources().getString(R.string.novel_download_list_chapter_cell_title), index0 + 1);
                } else {
                    text = String.format(activity.getResources().getString(R.string.novel_download_list_interval_cell_duration), index0 + 1, index1 + 1);
                }
                titleText.setText(text);//显示标题
            }
        }
        //右侧展开图标
        rightIcon.setImageDrawable(NovelUtils.getResourceDrawable(item.expanded ? R.drawable.novel_download_chapter_list_open : R.drawable.novel_download_chapter_list_close));

        // Checkbox icon is set last, from the current group status.
        updateIcon();
    }

    private void applyColors() {
        // Range colours do not depend on status, unlike chapter rows, which grey out titles that
        // cannot be downloaded.
        dividerLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC34));

        //根布局
        container4.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC18));
        //tv
        titleText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));

    }

    /**
     * 更新图标
     */
    private void updateIcon() {
        //选中
        if (item.status == ChapterStatus.STATUS_YES_CHECK) {
            // Five statuses have icons; null or any other status leaves the previous background in
            // place.
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_all_select));
        } else if (item.status == ChapterStatus.STATUS_NO_CHECK) {
            //没有选中
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_not_select));
        } else if (item.status == ChapterStatus.STATUS_PART_CHECK) {
            //部分选中
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_part_select));
        } else if (item.status == ChapterStatus.STATUS_DOWNLOADED) {
            // 下载
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_all_downloaded));
        } else if (item.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
            // 判断不可下载
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }
    }

}
