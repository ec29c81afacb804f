/*
 * Runnable that binds an ad into a view fixed at construction, unlike AdRebindRunnable, which
 * reads the manager's root view only when it runs.
 */
package novel.ad.video;

import app.novel.AdItem;

import android.view.View;

public class AdSetupRunnable implements Runnable {
    public final AdItem ad;
    public final View view;
    public final NovelAdVideoManager manager;

    public AdSetupRunnable(NovelAdVideoManager manager, AdItem ad, View view) {
        this.manager = manager;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        manager.bindAdView(ad, view);
    }
}
