package ad.banner;

/**
 * The banner countdown: when it ends, the countdown may start again and the banner view is built
 * anew from the loader's ad data.
 */
public class AdListener implements Runnable {

    public final BannerAdLoader loader;

    public AdListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        BannerAdLoader.countDownStarted = false;
        // Clears the shared listener only if it is still this one, so a newer countdown's listener
        // stays.
        if (BannerAdLoader.listener == this) {
            BannerAdLoader.listener = null;
        }
        // Without ad data the banner is not rebuilt.
        if (loader.adData != null) {
            loader.loadBannerView(loader.adData);
        }
    }
}
