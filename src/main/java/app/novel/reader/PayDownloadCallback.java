/*
 * Turns the result of a request into messages on the activity's handler, so they are handled on
 * that handler's thread: what 4 carrying the Session on success, and what 2 with no payload on
 * failure.
 */
package app.novel.reader;

import android.os.Message;

import app.novel.Session;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import novel.util.ResultCallback;

public class PayDownloadCallback implements ResultCallback {

    public final PayDownloadCoreStoryActivity activity;

    public PayDownloadCallback(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a Session; any other type throws ClassCastException before a message is
        // sent.
        Session session = (Session) data;
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = session;
        PayDownloadCoreStoryActivity.getHandler(this.activity).sendMessage(msg);

    }

    @Override
    public void onFailure() {
        Message msg = Message.obtain();
        msg.what = 2;
        PayDownloadCoreStoryActivity.getHandler(this.activity).sendMessage(msg);
    }
}
