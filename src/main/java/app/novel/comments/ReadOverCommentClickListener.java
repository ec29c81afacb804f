/*
 * Opens the full comment list for the card's book, passing the numeric gid and "readover" as the
 * fromaction extra.
 */
package app.novel.comments;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

public class ReadOverCommentClickListener implements View.OnClickListener {
    public final CommentCardView cardView;

    public ReadOverCommentClickListener(CommentCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        // Returns without action when the card has no host context or its gid is not positive.
        if (cardView.context == null) {
            return;
        }
        long mGid = cardView.getGroupId();
        if(0 == mGid){
            return;
        }
        Intent intent = new Intent(cardView.context, DiscoveryNovelCommentActivity.class);
        intent.putExtra("gid", mGid);
        intent.putExtra("fromaction", "readover");
        cardView.context.startActivity(intent);

    }
}
