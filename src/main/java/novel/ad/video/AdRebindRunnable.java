/*
 * Runnable that binds an ad into the manager's root view, reading rootView when the task runs
 * rather than when it is created.
 */
package novel.ad.video;

import app.novel.AdItem;

public class AdRebindRunnable implements Runnable {
    public final AdItem ad;
    public final NovelAdVideoManager manager;

    public AdRebindRunnable(NovelAdVideoManager manager, AdItem ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        manager.bindAdView(ad, manager.rootView);
    }
}
