/*
 * Opens the write-comment screen for the card's book, passing its gid.
 */
package app.novel.comments;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class WriteCommentClickListener implements View.OnClickListener {
    public final CommentCardView cardView;

    public WriteCommentClickListener(CommentCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        if (cardView.context == null) {
            return;
        }
        Intent intent = new Intent(cardView.context, DiscoveryNovelWriteCommentActivity.class);
        // There is no gid check here, unlike the other listeners, so an empty or invalid gid is
        // sent as 0.
        intent.putExtra("gid", cardView.getGroupId());
        cardView.context.startActivity(intent);

    }
}
