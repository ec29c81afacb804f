/*
 * Has no state; the constructor takes a share menu activity and keeps nothing.
 */
package app.novel.reader;

import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;

/**
 * Share menu helper
 */
public class ShareMenuHelper {

    public ShareMenuHelper(ReaderPluginInvokeShareMenuActivity activity) {
    }
}
