/*
 * Runnable built from a share menu activity, a share JSON string and a ShareMenuHelper; its run
 * body logs any JSONException under the share menu activity's tag and does not rethrow it.
 */
package app.novel.reader;

import app.novel.tasks.Logger;
import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class ShareMenuTask implements Runnable {
    public final ShareMenuHelper callback;
    public final String shareJson;
    public final ReaderPluginInvokeShareMenuActivity activity;


    /**
     * Stores the three values for later use by run.
     */
    public ShareMenuTask(ReaderPluginInvokeShareMenuActivity activity, String shareJson, ShareMenuHelper callback) {
        this.activity = activity;
        this.shareJson = shareJson;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (false) {
                throw (JSONException) null;
            }
            new ArrayList<>();
            new ArrayList<>();
        } catch (JSONException e) {
            Logger.log("ReaderPluginInvokeShareMenuActivity", e.toString());
        }
    }
}
