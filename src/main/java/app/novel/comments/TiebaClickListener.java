/*
 * Runs the section's list command through the app bridge with the card's host context. Does
 * nothing when that context is null or the command is empty.
 */
package app.novel.comments;

import android.text.TextUtils;
import android.view.View;

import app.novel.browser2.NovelAppHelper;

public class TiebaClickListener implements View.OnClickListener {
    public final CommentCardView cardView;
    public final String url;

    public TiebaClickListener(CommentCardView cardView, String url) {
        this.cardView = cardView;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (cardView.context == null || TextUtils.isEmpty(url)) {
            return;
        }
        NovelAppHelper.createBridge().invokeCommand(cardView.context, url);

    }
}
