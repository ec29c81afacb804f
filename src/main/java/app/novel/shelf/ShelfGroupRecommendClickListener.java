/*
 * Recommend-button handler that starts the login-gated recommendation flow for the shelf's book
 * ids without a gid and logs a group_detail "recommend" click.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import app.novel.ui.toast.ToastBuilder;
import app.novel.home.BookShelfManager;
import account.NovelUtils;

public class ShelfGroupRecommendClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupRecommendClickListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        activity = novelShelfGroupEditActivity;
    }

    @Override
    public void onClick(View v) {
        NovelUtils.startLoginForBooks(activity, null, null, BookShelfManager.getBookIdsWithoutGid());
        novel.stats.NovelUtils.logEventWithComefrom("novel", "click", "group_detail", "recommend", null, null, null);
        // This check does not stop the flow above. When pirated books are on the shelf, it only
        // adds a toast after the flow has started.
        if (BookShelfManager.hasPirateBooks()) {
            ToastBuilder.makeText(NovelAppHelper.getContext(),
                    R.string.novel_bookshelf_selected_book_recommend_no_illegal).show(false);
        }
    }
}
