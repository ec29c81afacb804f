package ad.banner;

import android.view.View;

/**
 * Watches a built banner view: once it is on screen the banner counts as loaded and its countdown
 * starts; when it leaves, the countdown is stopped.
 */
public class AdSuccessCallback implements View.OnAttachStateChangeListener {

    public final BannerAdLoader loader;
    public final Runnable cancelTask;

    public AdSuccessCallback(BannerAdLoader loader, Runnable cancelTask) {
        this.loader = loader;
        this.cancelTask = cancelTask;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // The flag is already true when refreshBanner runs.
        loader.loaded = true;
        loader.refreshBanner(false);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        loader.loaded = false;
        // cancelTask is optional; with null, only the loaded flag is cleared.
        if (cancelTask != null) {
            cancelTask.run();
        }
    }
}
