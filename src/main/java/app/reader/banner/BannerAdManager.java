/*
 * Controls the bottom banner ad in the reader screen as a lazily created singleton. dispatchState
 * shows the banner on state 0 and, on state 3, hides it unless isShownState is true. The view work
 * is posted to the reader activity's UI thread through BannerAdShower and BannerHider.
 * bindBannerView stores the view to show and posts a show; a non-empty ad type also marks the
 * banner loaded and notifies the bridge.
 */
package app.reader.banner;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import bridge.AdBridge;
import ad.chaptertail.AdOverlayBase;
import app.reader.menu.ReaderUtility;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAdManager extends AdOverlayBase {
    /**
     * Static and reset to false by every constructor call; it becomes true only when
     * notifyBannerLoaded finds a bridge.
     */
    public static AtomicBoolean bannerLoaded;
    public static BannerAdManager instance;

    @Override
    public int dispatchState(int state) {
        switch (state) {
            case 0:
                LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
                // With no reader activity open, the show request is dropped.
                if (activity != null) {
                    activity.runOnUiThread(new BannerAdShower(this, activity));
                }
                break;
            case 3:
                if (!isShownState()) {
                    LiteReaderActivity activity2 = ReaderUtility.getLiteReaderActivity();
                    if (activity2 != null) {
                        activity2.runOnUiThread(new BannerHider(this, activity2));
                    }
                }
                // Recorded even when the hide was skipped because the banner is in its shown
                // state.
                tailState = state;
                break;
        }
        return tailState;
    }

    public void bindBannerView(View view, String adType) {
        // Stored before the show is posted, because the runnable reads adView when it runs.
        adView = view;
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        if (activity != null) {
            activity.runOnUiThread(new BannerAdShower(this, activity));
        }
        if (!TextUtils.isEmpty(adType)) {
            notifyBannerLoaded();
        }
    }

    /**
     * The constructor binds a null view with an empty type, which posts a show of null and skips
     * the loaded notification.
     */
    public BannerAdManager() {
        bannerLoaded = new AtomicBoolean(false);
        bindBannerView(null, "");
    }

    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Without a bridge the method returns before setting the flag, so bannerLoaded stays false.
     */
    public final synchronized void notifyBannerLoaded() {
        AdBridge bridge = ReaderUtility.getNovelBridge();
        if (bridge == null) {
            return;
        }
        bannerLoaded.set(true);
        bridge.onBookSwitched("banner");
    }

    public void onPause() {
    }

    public void onBannerShown() {
    }

    /**
     * After this, the next getInstance builds a new manager, which also resets bannerLoaded to
     * false.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
