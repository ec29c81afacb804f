/*
 * Makes a tap on a chapter title act like a tap on its checkbox by calling
 * ChapterCell.toggleSelection for the owning cell.
 */
package novel.download.cell;

import android.view.View;

/**
 * 标题点击事件监听
 *
 */
public class TitleClickListener implements View.OnClickListener {

    public final ChapterCell owner;

    public TitleClickListener(ChapterCell cell) {
        owner = cell;
    }

    @Override
    public void onClick(View v) {
        ChapterCell.toggleSelection(owner);
    }
}
