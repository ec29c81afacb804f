/*
 * Defers one AdDetailController.rebindPlayer call. It holds the controller, ad and view given at
 * construction so the call can be posted and run later.
 */
package ad.detail;

import android.view.View;

import app.novel.AdItem;

public class AltAdBindRunnable implements Runnable {

    public final AdDetailController altManager;
    public final AdItem ad;
    public final View view;

    public AltAdBindRunnable(AdDetailController altManager, AdItem ad, View view) {
        this.altManager = altManager;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        AdDetailController.rebindPlayer(altManager, ad, view);
    }
}
