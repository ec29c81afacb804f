package novelad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.banner.AdConfig;
import ad.chaptertail.AdOverlayBase;
import ad.chaptertail.AttachBannerTask;
import ad.chaptertail.HideBannerLayoutTask;
import ad.chaptertail.RefreshBannerTask;
import ad.chaptertail.ShowBannerAdTask;
import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

/**
 * The reader's bottom banner ad: its view, the container the delegate fills, the interval between
 * banner refreshes that the host sets, and the callback that the reader session hands it.
 * State 0 attaches the view to the reader's banner layout, state 3 hides that layout.
 */
public class BannerAdController extends AdOverlayBase {
    /**
     * Volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile BannerAdController instance;

    public View container;
    /**
     * Seconds between refreshes; zero or less turns automatic refresh off, as onAttached only
     * schedules when it is positive.
     */
    public int adInterval;
    /** Set when the attached banner is due for new content at the next refresh. */
    public boolean refreshPending;
    /** Counts down adInterval seconds between refreshes. */
    public final AdConfig scheduler = new AdConfig();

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

    @Override
    public int dispatchState(int state) {
        FBReader reader = ReaderUtility.getFBReader();
        switch (state) {
            case 0:
                // Attaching needs both the reader screen and a view; without either nothing
                // happens.
                if (reader != null && adView != null) {
                    reader.runOnUiThread(new AttachBannerTask(this, reader));
                }
                break;
            case 3:
                // The layout is hidden only when not in the shown state, but the display mode
                // becomes 3 either way.
                if (reader != null && !isShownState()) {
                    reader.runOnUiThread(new HideBannerLayoutTask(this, reader));
                }
                setDisplayMode(3);
                break;
        }
        return tailState;
    }

    public void setDisplayMode(int mode) {
        tailState = mode;
    }

    /** Makes sure the banner view exists and attaches it to the reader's banner layout. */
    public void updateView() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }
        if (adView == null) {
            adView = new FrameLayout(reader);
            // A newly made view is empty, so new content is marked due.
            refreshPending = true;
        }
        dispatchState(0);
    }

    /** Asks the delegate for new banner content on the UI thread. */
    public void refreshBanner() {
        // Cleared even when there is no reader to post the task to.
        refreshPending = false;
        FBReader reader = ReaderUtility.getFBReader();
        if (reader != null) {
            reader.runOnUiThread(new ShowBannerAdTask(this));
        }
    }

    /** Called once the view is in the banner layout: the next refresh comes after adInterval. */
    public void onAttached() {
        // Any earlier countdown is cancelled first, so a reattach starts the interval again.
        scheduler.cancel();
        if (adInterval > 0) {
            refreshPending = true;
            scheduler.schedule(new RefreshBannerTask(this));
        }
    }

    /** The group the delegate fills: the banner view itself when it is one, else a new wrapper. */
    public ViewGroup createGroup(View view) {
        if (view instanceof ViewGroup) {
            container = view;
        } else if (view != null) {
            FrameLayout group = new FrameLayout(view.getContext());
            // A view can have only one parent; it is detached first, or addView would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            group.addView(view);
            // The wrapper takes the place of adView, so later attaches move the wrapper, not the
            // bare view.
            adView = group;
            container = group;
        } else {
            // For a null view, container keeps its old value and no group is returned.
            return null;
        }
        return (ViewGroup) container;
    }

    public void hide() {
        // The countdown stops before the layout is hidden.
        scheduler.cancel();
        dispatchState(3);
    }
}
