/*
 * Handles the result of a request made for the comment activity. On success with a zero count, the
 * result's name becomes the activity's user name and, if non-empty, is saved and passed to the
 * presenter's load, after which loading ends. A failure posts a message with what set to 2 to the
 * activity's handler.
 */
package app.novel.tasks;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import app.novel.NamedCount;
import account.NovelUtils;
import novel.util.ResultCallback;

/**
 * Handles the result of a comment page request.
 */
public class CommentLoadHandler implements ResultCallback {
    /**
     * The comment activity that receives the result.
     */
    public final DiscoveryNovelCommentActivity activity;

    @Override
    public void onSuccess(Object obj) {
        NamedCount newObj = (NamedCount) obj;
        if (newObj.getCount() == 0) {
            DiscoveryNovelCommentActivity.setUserName(this.activity, newObj.getName());
            // The name is read back after being set, so a null or empty name stops before any save
            // or load.
            if (!TextUtils.isEmpty(DiscoveryNovelCommentActivity.getUserName(this.activity))) {
                NovelUtils.saveUserName(this.activity,
                        DiscoveryNovelCommentActivity.getUserName(this.activity));
                DiscoveryNovelCommentActivity.getPresenter(this.activity)
                        .load(DiscoveryNovelCommentActivity.getUserName(this.activity));
            }
        }
        // Runs on each success, whether the count was zero or not.
        DiscoveryNovelCommentActivity.finishLoading(this.activity);
    }

    /**
     * The constructor.
     * @param activity The DiscoveryNovelCommentActivity object.
     */
    public CommentLoadHandler(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Message msg = Message.obtain();
        msg.what = 2;
        DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(msg);
    }
}
