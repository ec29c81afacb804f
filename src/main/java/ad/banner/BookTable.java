package ad.banner;

/** Stops the banner countdown of one loaded banner view (run when the view leaves the window). */
public class BookTable implements Runnable {

    public final BannerAdLoader loader;

    public BookTable(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The scheduler may be absent; the countdown flag is cleared either way.
        if (loader.scheduler != null) {
            loader.scheduler.cancel();
        }
        BannerAdLoader.countDownStarted = false;
    }
}
