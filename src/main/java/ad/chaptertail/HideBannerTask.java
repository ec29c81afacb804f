/*
 * Runnable wrapper around the banner controller's hide(), so the call can be posted to a thread or
 * handler.
 */
package ad.chaptertail;

import novelad.BannerAdController;

public class HideBannerTask implements Runnable {
    public final BannerAdController controller;

    public HideBannerTask(BannerAdController bannerAdController) {
        this.controller = bannerAdController;
    }

    public void run() {
        this.controller.hide();
    }
}
