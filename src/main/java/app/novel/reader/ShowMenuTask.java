/*
 * When run, gets the ReaderManager for the context of the callback's DataServiceCallbackImpl and
 * runs its "showMainMenuWithAutoBuy" script with no arguments.
 */
package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.reader.ReaderManager;

public class ShowMenuTask implements Runnable {
    public final ContentCallback activity;

    public ShowMenuTask(ContentCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ReaderManager.getInstance(
                DataServiceCallbackImpl.getContext(this.activity.callbackImpl))
                .invokeScript("showMainMenuWithAutoBuy", new Object[0]);
    }
}
