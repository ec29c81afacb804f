/*
 * Lets the status label of a VIP chapter (type 2) call onPurchaseDone on the activity. Taps are
 * ignored for other types, for downloaded or uncheckable chapters, and when the adapter's book has
 * payType 1.
 */
package novel.download.cell;

import android.view.View;

import app.novel.status.BookChapters;
import app.novel.download.state.ChapterStatus;

/**
 * 点击状态事件
 *
 */

public class StatusClickListener implements View.OnClickListener {

    public final ChapterCell owner;

    public StatusClickListener(ChapterCell cell) {
        owner = cell;
    }

    @Override
    public void onClick(View v) {
        if (owner.item.type != 2) {
            return;
        }
        ChapterStatus status = owner.item.status;
        if (status == ChapterStatus.STATUS_CANT_NOT_CHECK
                || status == ChapterStatus.STATUS_DOWNLOADED) {
            return;
        }
        if (owner.download != null) {
            BookChapters bookChapters = owner.download.bookChapters;
            if (bookChapters != null && bookChapters.payType == 1) {
                return;
            }
        }
        // Unlike toggleSelection, this leaves the chapter's status unchanged.
        if (owner.activity != null) {
            owner.activity.onPurchaseDone();
        }
    }
}
