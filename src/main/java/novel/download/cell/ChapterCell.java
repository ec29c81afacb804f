/*
 * Renders one chapter row of the download list and handles its selection. bind stores the Chapter,
 * sets the status label, title, checkbox icon and colours, then attaches fresh click listeners.
 * Title and checkbox taps both go to toggleSelection, which flips the chapter's check status,
 * handles the VIP and whole-book cases, then asks the adapter to update the parent group and the
 * selection cache. Listeners hold the cell rather than the chapter, so they act on whichever
 * chapter is bound when the tap happens.
 */
package novel.download.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;
import app.tree.Chapter;
import app.tree.ListItem;
import app.novel.download2.DownloadDataManager;
import text.StringUtils;
import novel.ui.NovelUtils;
import app.novel.download.adapter.NovelDownloadListAdapter;
import app.novel.download.state.ChapterStatus;

/**
 * 章节的cell
 *
 */

public class ChapterCell extends DownloadCell {

    /**
     * Title label; a tap on it toggles selection just like the checkbox.
     */
    public TextView titleText; // 查看一整句
    /**
     * Shows the type-based label; taps go to StatusClickListener.
     */
    public TextView statusText;
    /**
     * Its background, not its image, shows the check status.
     */
    public ImageView leftIcon; // 多选框
    public ViewGroup container3;
    public View dividerLine; // 分割线
    /**
     * Replaced on every non-null bind; toggleSelection and the listeners read it at click time.
     */
    public Chapter item;

    /**
     * The inflated layout must contain all five ids looked up here.
     */
    public ChapterCell(NovelDownloadListActivity activity, NovelDownloadListAdapter download, ViewGroup container, LayoutInflater inflater, int layoutId) {
        super(activity, download, container, layoutId, inflater);
        titleText = this.container.findViewById(R.id.title_content);
        statusText = this.container.findViewById(R.id.status_desc);
        leftIcon = this.container.findViewById(R.id.left_icon);
        container3 = this.container.findViewById(R.id.container);
        dividerLine = this.container.findViewById(R.id.dividing_line);
    }


    @Override
    public void bind(int position, ListItem bean) {
        // A null item leaves the previous chapter and listeners in place.
        if (bean == null) {
            return;
        }
        // The adapter must pass a Chapter here, or the cast throws.
        item = (Chapter) bean;
        //1.绑定文本信息
        bindTitle();
        //2.设置颜色
        applyColors();
        //3. tv的点击
        titleText.setOnClickListener(new TitleClickListener(this));
        // Title and checkbox share one handler, while the status label has its own.
        leftIcon.setOnClickListener(new IconClickListener(this));
        statusText.setOnClickListener(new StatusClickListener(this));


    }

    /**
     * 多选框执行的事件
     */
    public static void toggleSelection(ChapterCell owner) {
        //1.提前判断
        if (owner.item.status == ChapterStatus.STATUS_CANT_NOT_CHECK
                || owner.item.status == ChapterStatus.STATUS_DOWNLOADED) {
            // Downloaded and uncheckable chapters ignore taps, so neither status nor caches
            // change.
            return;
        }
        // A chapter the data manager reports as not downloadable is ignored as well, whatever its
        // status.
        if (!DownloadDataManager.isDownloadable(owner.item)) {
            return;
        }
        //2.判断状态
        if (owner.item.status == ChapterStatus.STATUS_YES_CHECK) {
            // Checked becomes unchecked, and null or unchecked becomes checked; any other status
            // is left as it was, yet the steps below still run.
            owner.item.status = ChapterStatus.STATUS_NO_CHECK;
        } else if (owner.item.status == null || owner.item.status == ChapterStatus.STATUS_NO_CHECK) {
            owner.item.status = ChapterStatus.STATUS_YES_CHECK;
        }
        //3. 如果是VIP的话
        if (owner.item.type == 2 && owner.item.status == ChapterStatus.STATUS_YES_CHECK) {
            // Only a VIP chapter (type 2) that has just become checked reaches here; unchecking it
            // does not undo the report or the pending entry.
            if (owner.activity != null) {
                owner.activity.reportSelectVip();
            }
            // When one payment does not cover everything, the chapter is queued in pendingList and
            // the activity is told via onPurchaseDone.
            if (owner.download != null && !owner.download.isOnePayForAll()) {
                DownloadDataManager.pendingList.add(owner.item);
                if (owner.activity != null) {
                    owner.activity.onPurchaseDone();
                }
            }
        }
        //4.设置全选框
        if (owner.activity != null && DownloadDataManager.isPaid(owner.activity.getBookId()) && owner.item.type == 10) {
            // For a paid book whose chapter is type 10, checking it selects every group and
            // unchecking it clears them; other statuses change nothing here.
            if (owner.item.status == ChapterStatus.STATUS_YES_CHECK) {
                if (owner.download != null) owner.download.selectAllGroups();
            } else if (owner.item.status == ChapterStatus.STATUS_NO_CHECK) {
                if (owner.download != null) owner.download.deselectAllGroups();
            }
        }
        //刷新父类状态
        if (owner.download != null) owner.download.updateGroupFromChild(owner.item);
        //刷新缓存
        if (owner.download != null) owner.download.refreshSelectedCache();
    }

    /**
     * 1.更新状态文字
     * 2.更新标题
     * 3.更新单选框
     */
    private void bindTitle() {
        String text = String.format(activity.getResources().getString(R.string.novel_download_list_chapter_cell_title), item.index + 1);
        // A downloaded chapter shows the downloaded label whatever its type; otherwise the label
        // follows type 1 to 10.
        if (item.status == ChapterStatus.STATUS_DOWNLOADED) {
            statusText.setText("已离线");
        } else {
            switch (item.type) {
                case 1:
                    statusText.setText("免费");
                    break;
                case 2:
                    statusText.setText("VIP专享离线");
                    break;
                case 3:
                    statusText.setText(StringUtils.concat(new StringBuilder(), item.price, "书豆"));
                    break;
                case 4:
                    statusText.setText("已购买");
                    break;
                case 5:
                    statusText.setText("限免期不可离线");
                    break;
                case 6:
                    statusText.setText("特惠包不可离线");
                    break;
                case 7:
                    statusText.setText("已下架");
                    break;
                case 8:
                    statusText.setText("新用户不可离线");
                    break;
                case 9:
                    statusText.setText("不可离线");
                    break;
                case 10:
                    statusText.setText("仅支持整本购买");
                    break;

                // Unknown types clear the label so a cell bound again does not keep the text of
                // its previous chapter.
                default:
                    statusText.setText("");
                    break;
            }
        }
        statusText.requestLayout();
        titleText.setText(item.title);
        // Runs after the text is set so the icon matches the status bound just now.
        updateIcon();
    }

    /**
     * 设置颜色信息
     */
    private void applyColors() {

        container3.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC18));
        dividerLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC34));

        // Only VIP chapters that are not yet downloaded get the NC201 status colour; all others
        // use GC4.
        if (item.type == 2 && item.status != ChapterStatus.STATUS_DOWNLOADED) {
            statusText.setTextColor(NovelUtils.getResourceColor(R.color.NC201));
        } else {

            statusText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }

        // Chapters that cannot be downloaded get a greyed GC4 title, the same colour as ordinary
        // status text.
        if (!DownloadDataManager.isDownloadable(item)) {
            titleText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        } else {
            titleText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
    }

    /**
     * 更新图标
     */
    private void updateIcon() {
        //选中
        if (item.status == ChapterStatus.STATUS_YES_CHECK) {
            // Four statuses have icons; null or any other status leaves the previous background in
            // place.
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_all_select));
        } else if (item.status == ChapterStatus.STATUS_NO_CHECK) {
            //没有选中
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_not_select));
        } else if (item.status == ChapterStatus.STATUS_DOWNLOADED) {
            // 下载
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_all_downloaded));
        } else if (item.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
            // 判断不可下载
            leftIcon.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }
    }

}
