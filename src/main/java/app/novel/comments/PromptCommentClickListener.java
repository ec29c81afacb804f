/*
 * Opens a comment screen from the update prompt card. Sections of type "2" go to the web comment
 * screen with infoCommand as the start URL. All other types go to the write-comment screen with
 * the numeric gid.
 */
package app.novel.comments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class PromptCommentClickListener implements View.OnClickListener {
    public final PromptUpdateView view;
    public final CommentSection data;

    public PromptCommentClickListener(PromptUpdateView view, CommentSection data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a positive gid or a host context. The gid check runs first, so type
        // "2" also needs a valid gid.
        long mGid = view.getGroupId();
        if(0 == mGid){
            return;
        }
        if (view.context == null) {
            return;
        }
        // The isEmpty check protects against a null type before equals is called.
        if (!TextUtils.isEmpty(data.type) && data.type.equals("2")) {
            Intent intent = new Intent(view.context, DiscoveryNovelWebCommentActivity.class);
            intent.putExtra("bdsb_light_start_url", data.infoCommand);
            view.context.startActivity(intent);

        } else {
            Intent intent = new Intent(view.context, DiscoveryNovelWriteCommentActivity.class);
            intent.putExtra("gid", mGid);
            view.context.startActivity(intent);
        }

    }
}
