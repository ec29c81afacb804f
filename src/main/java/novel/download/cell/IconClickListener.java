/*
 * Routes a tap on a chapter row's checkbox to ChapterCell.toggleSelection for the owning cell.
 */
package novel.download.cell;

import android.view.View;

/**
 * 图标点击事件监听器
 *
 */
public class IconClickListener implements View.OnClickListener {

    public final ChapterCell owner;

    public IconClickListener(ChapterCell cell) {
        owner = cell;
    }

    @Override
    public void onClick(View v) {
        ChapterCell.toggleSelection(owner);
    }
}
