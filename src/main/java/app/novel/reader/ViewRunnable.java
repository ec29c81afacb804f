/*
 * When run, renders a video ad by passing the stored tag and view to AdStats.renderVideoAd; the
 * reader callback given to the constructor is not kept.
 */
package app.novel.reader;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ViewRunnable implements Runnable{
    public final String tag;
    public final View view;

    public ViewRunnable(NovelCoreReaderManagerCallbackImpl readerCallback, String tag, View view) {
        this.tag = tag;
        this.view = view;
    }

    @Override
    public void run() {
        AdStats.renderVideoAd(this.tag, this.view);
    }
}
