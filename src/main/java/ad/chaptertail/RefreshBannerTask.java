/*
 * Updates the banner controller's view and, if refreshPending is set after that, asks the
 * controller to refresh the banner as well.
 */
package ad.chaptertail;

import novelad.BannerAdController;

public class RefreshBannerTask implements Runnable {
    public final BannerAdController controller;

    public void run() {
        this.controller.updateView();
        if (this.controller.refreshPending) {
            this.controller.refreshBanner();
        }
    }

    public RefreshBannerTask(BannerAdController bannerAdController) {
        this.controller = bannerAdController;
    }
}
