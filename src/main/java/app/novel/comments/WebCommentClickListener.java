/*
 * Opens the web comment screen with the section's listCommand as the start URL extra. It needs
 * only the card's host context, not a gid.
 */
package app.novel.comments;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.novel.browser2.NovelAppHelper;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

public class WebCommentClickListener implements View.OnClickListener {
    public final CommentCardView cardView;
    public final CommentSection data;

    public WebCommentClickListener(CommentCardView cardView, CommentSection data) {
        this.cardView = cardView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (cardView.context == null) {
            return;
        }
        Intent intent = new Intent(cardView.context, DiscoveryNovelWebCommentActivity.class);
        intent.putExtra("bdsb_light_start_url", data.listCommand);
        // The URL is logged at debug level only when NovelAppHelper.enabled is set.
        if (NovelAppHelper.enabled) {
            Log.d("commentsLayoutManager", "lastpage jump h5 comment url: " + data.listCommand);
        }
        cardView.context.startActivity(intent);

    }
}
