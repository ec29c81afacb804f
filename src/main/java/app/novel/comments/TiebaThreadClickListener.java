/*
 * Handles a click on a comment's thread. When the holder has a context and the thread id is
 * non-empty, it either invokes the app bridge command with the thread id or builds a version-tip
 * toast, depending on NovelUtils.isUpdateRequired.
 */
package app.novel.comments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import novel.ui.NovelUtils;
import app.novel.ui.toast.ToastBuilder;

public class TiebaThreadClickListener implements View.OnClickListener {
    public final CommentViewHolder holder;
    public final String threadId;
    public final Context context;

    public TiebaThreadClickListener(CommentViewHolder holder, String threadId, Context context) {
        this.holder = holder;
        this.threadId = threadId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The holder's context gates the click and runs the command, while the stored context is
        // used for the version check and the toast.
        if(holder.context != null && !TextUtils.isEmpty(threadId)){
            if(NovelUtils.isUpdateRequired(context)){
                NovelAppHelper.createBridge().invokeCommand(holder.context, threadId);
            } else{
                ToastBuilder.makeText(context.getApplicationContext(), R.string.novel_tieba_plugin_version_tip).setDuration(3).setCancelable(false);
            }

        }
    }
}
