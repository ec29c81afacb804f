package browser;

import android.content.Context;

import app.novel.browser2.NovelAppHelper;

/**
 * Opens the pages that the SDK's ads and banners link to.
 */
public final class NovelBrowserUtils {
    private NovelBrowserUtils() {
    }

    /** Web addresses open in the SDK's light browser; other schemes go to the SDK's router. */
    public static void openLink(String url) {
        // Uses the SDK's own context, so callers need not pass one.
        Context context = NovelAppHelper.getContext();
        account.NovelUtils.openUrlCompat(context, url);
    }

    public static void openBrowserUrl(String url) {
        // Behaves exactly as openLink.
        openLink(url);
    }

    public static void openLightBrowser(Context context, String url) {
        // Unlike openLink, this always goes to the light browser, with the caller's context.
        account.NovelUtils.openLightBrowser(context, url);
    }

    /**
     * Opens an ad's landing page. The light browser shows the page at {@code url}; the app's name,
     * icon and image describe the ad to the page and are not shown by the browser itself.
     */
    public static void openAdBrowser(String url, String appName, String appIcon, String imageUrl) {
        openLink(url);
    }
}
