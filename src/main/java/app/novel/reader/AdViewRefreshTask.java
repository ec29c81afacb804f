/*
 * A Runnable that re-renders the chapter-end reward video ad for its stored key and view by
 * calling AdStats.renderJiliVideoAd when run.
 */
package app.novel.reader;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class AdViewRefreshTask implements Runnable {
    public final View adView;
    public final String adKey;

    /**
     * Only the key and the view are kept.
     */
    public AdViewRefreshTask(NovelCoreReaderManagerCallbackImpl managerCallback, String adKey, View adView) {
        this.adKey = adKey;
        this.adView = adView;
    }

    @Override
    public void run() {
        AdStats.renderJiliVideoAd(this.adKey, this.adView);
    }
}
