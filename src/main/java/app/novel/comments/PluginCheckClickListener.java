/*
 * Handles the write button of the type "1" comment card. When NovelUtils.isUpdateRequired returns
 * true for the given context, it runs the info command through the app bridge. Otherwise it shows
 * a version tip toast.
 */
package app.novel.comments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.novel.browser2.NovelAppHelper;
import app.novel.ui.toast.ToastBuilder;
import com.example.novelaarmerge.R;
import novel.ui.NovelUtils;

public class PluginCheckClickListener implements View.OnClickListener {
    public final CommentCardView cardView;
    public final String url;
    public final Context context;
    public PluginCheckClickListener(CommentCardView commentCardView, String url, Context context) {
        this.cardView = commentCardView;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Needs the card's host context and a non-empty command. The bridge call uses the card's
        // context, while the check and the toast use the context passed in.
        if (cardView.context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (NovelUtils.isUpdateRequired(context)) {
            NovelAppHelper.createBridge().invokeCommand(cardView.context, url);
        } else {
            ToastBuilder.make(context.getApplicationContext(), R.string.novel_tieba_plugin_version_tip)
                    .setDuration(3)
                    .show(false);
        }

    }

}
