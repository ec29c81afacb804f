/*
 * Wraps one deferred startVideo call. It holds the manager, ad and view given at construction so
 * the call can be posted and run later through AdViewManager.startVideoFromTask.
 */
package ad.detail;

import android.view.View;

import app.novel.AdItem;

public class AdBindRunnable implements Runnable {

    public final AdViewManager manager;
    public final AdItem ad;
    public final View view;

    public AdBindRunnable(AdViewManager manager, AdItem ad, View view) {
        this.manager = manager;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        AdViewManager.startVideoFromTask(this.manager, this.ad, this.view);
    }
}
