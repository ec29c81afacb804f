/*
 * Defers an AdDetailController.rebindPlayer call for the stored ad. Unlike AltAdBindRunnable, it
 * asks getAdView for the view only when run.
 */
package ad.detail;

import app.novel.AdItem;

public class AltAdRestartRunnable implements Runnable {

    public final AdDetailController manager;
    public final AdItem ad;

    public AltAdRestartRunnable(AdDetailController manager, AdItem ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        AdDetailController.rebindPlayer(manager, ad, AdDetailController.getAdView(manager));
    }
}
