/*
 * Handles the close button of the pirated-site dialog: it finishes the activity without an exit
 * animation, records the close time on the bookshelf tab and clears the dialog-visible flag. For
 * action type 0 it also schedules the reader exit through PiratedWebBridge, reopens the current
 * page in the browser when the dialog came from the shelf, and reports a click event with the book
 * id, or an empty id when there is no book info.
 */
package app.novel.pirated;


import android.net.Uri;
import android.text.TextUtils;
import android.view.View;


import text.StringUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;


public class CloseClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final int actionType;

    public CloseClickListener(NovelPiratedDialogActivity novelPiratedDialogActivity, int i) {
        this.activity = novelPiratedDialogActivity;
        this.actionType = i;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        NovelBookShelfTab.lastCloseTime = System.currentTimeMillis();
        // Passing 0 for both animations suppresses the closing transition.
        this.activity.overridePendingTransition(0, 0);
        NovelPiratedDialogActivity.dialogVisible = false;
        if (this.actionType == 0) {
            PiratedWebBridge.getInstance().scheduleExit(true, NovelPiratedDialogActivity.getCurrentUrl(this.activity));
            if (TextUtils.equals("&source=shelf", NovelPiratedUtils.sourceParam) && !TextUtils.isEmpty(NovelPiratedDialogActivity.getCurrentUrl(this.activity))) {
                StringBuilder urlBuilder = StringUtils.builderOf("exampleapp://v1/browser/open?url=");
                // The fragment is appended before encoding, so it travels inside the url parameter
                // of the browser link.
                urlBuilder.append(Uri.encode(NovelPiratedDialogActivity.getCurrentUrl(this.activity) + "#no_fake_content"));
                novel.ui.NovelUtils.openBrowserUrl(urlBuilder.toString());
            }
            novel.ui.NovelUtils.reportPopupEventCommon("click", "closechangdu", 3, NovelPiratedDialogActivity.getBookInfo(this.activity) == null ? "" : NovelPiratedDialogActivity.getBookInfo(this.activity).id);
        }
    }
}
