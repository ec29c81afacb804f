package novelad;

import android.view.View;

import adcontrol.AdCallback;

/**
 * The reader's bottom banner ad: its container view, the interval between banner refreshes that
 * the host sets, and the callback that the reader session hands it.
 */
public class BannerAdController {
    private static volatile BannerAdController instance;

    public View container;
    public int adInterval;
    public AdCallback callback;

    public static BannerAdController getInstance() {
        if (instance == null) {
            synchronized (BannerAdController.class) {
                if (instance == null) {
                    instance = new BannerAdController();
                }
            }
        }
        return instance;
    }

    public void setAdInterval(int interval) {
        this.adInterval = interval;
    }
}
