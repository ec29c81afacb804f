/*
 * Singleton that drives the chapter-tail ad shown between reader pages. loadAd posts
 * ShowInterstitialAdTask to fetch a live ad view, and captureSnapshot renders that view into
 * adBitmap so pages can draw it. dispatchState moves tailState, attaching the live view for state
 * 0 and hiding the layout for the others under their conditions, and reports each change over the
 * bridge. bitmapState, shared with the task classes, reads 0 for nothing, 1 while loading, 2 once
 * a request is posted and 3 once a snapshot is held. Page or time counters are compared with
 * threshold to set capped.
 */
package ad.chaptertail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import bridge.AdBridge;
import novel.stats.NovelUtils;
import reader.view.AutoScroll;
import reader.view.ShiftPageViewController;
import reader.text.model.ChapterPosition;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import app.reader.menu.BitmapViewProvider;
import app.reader.menu.ReaderUtility;
import app.reader.data.AdDelegateHolder;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderAdManager extends AdOverlayBase {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile ReaderAdManager instance;
    /**
     * Static, so setThreshold changes the page threshold for every instance; updateCounter sets
     * capped once the page count reaches it.
     */
    public static int threshold = 10;
    /**
     * Page-turn count used in page-trigger mode: forward turns add one, backward turns subtract
     * one, and getCounter reads its absolute value.
     */
    public long pageCounter;
    /**
     * Counter used when ads are triggered by time; it is reset to 0 whenever a turn is counted in
     * page mode.
     */
    public long pageCounterAlt = 0;
    /**
     * Chapter key of the page the ad was loaded for; loadAd sets it, and it is sent with the
     * attach and impression calls.
     */
    public String pageId;
    public boolean pendingShow = false;
    /**
     * bumpInnerCount(false) resets innerAdCount to 0 once the count goes above this limit.
     */
    public int adLimit = 3;
    /**
     * Becomes true once the page count reaches threshold; nothing in this class clears it.
     */
    public boolean capped = false;
    public int refreshMode = 1;
    /**
     * AttachReaderAdViewTask queues this after attaching, and release and recycleViews remove it
     * so it cannot render a view that is being dropped.
     */
    public Runnable snapshotTask = new ReloadSnapshotTask(this);
    public int index = 0;
    /**
     * Raised once per inner ad and written onto the ad view as a tag.
     */
    public int innerAdCount = 0;

    /**
     * Drops this manager's listener and, on the static instance, cancels the queued snapshot and
     * forgets the ad view, then resets the reward-video config. The whole block is skipped when no
     * instance exists.
     */
    public void release() {
        this.callback = null;
        if (instance != null) {
            if (instance.adView != null) {
                instance.adView.removeCallbacks(instance.snapshotTask);
                instance.adView = null;
            }
            RewardVideoConfig rewardConfig = RewardVideoConfig.getInstance();
            rewardConfig.showCount = 0;
            rewardConfig.rewardLoaded = false;
            rewardConfig.rewardEnabled = false;
            rewardConfig.interval = 999;
            // Queued messages on the reward handler are removed so none of them run after release.
            if (rewardConfig.handler != null) {
                rewardConfig.handler.removeCallbacksAndMessages(null);
            }
            RewardVideoConfig.instance = null;
            // With instance null, the next getInstance call builds a fresh manager.
            instance = null;
        }
    }

    /**
     * Applies a tail-state event and returns the resulting tailState. An event whose conditions
     * fail leaves the state unchanged, and an unknown event changes nothing.
     */
    @Override
    public int dispatchState(int event) {
        switch (event) {
            case 0:
                // Attaches only when ads may be drawn and the state is not already initial, and
                // either a live ad view exists or, with shift paging off, bitmapState is 2 or 3.
                if (canDrawAd() && (this.adView != null || !(ShiftPageViewController.isEnabled() || this.bitmapState != 3 && this.bitmapState != 2)) && !isInitialState()) {
                    FBReader fBReader = ReaderUtility.getFBReader();
                    // Without a reader activity nothing is attached and the state is kept.
                    if (fBReader == null) {
                        return this.tailState;
                    }
                    fBReader.runOnUiThread(new AttachReaderAdViewTask(this, fBReader));
                    // The state is set right after posting, so it changes before the UI task
                    // actually runs.
                    setAdState(0);
                }
                break;
            case 1:
                // The layout is hidden and the state moved to 1 only when a snapshot can stand in
                // for the live view and the state is not already shifted.
                if (isAdReady() && !isShiftedState()) {
                    hideLayout();
                    setAdState(1);
                }
                break;
            case 2:
                // Same as event 1, but the guard is isFromBitmapState and the target state is 2.
                if (isAdReady() && !isFromBitmapState()) {
                    hideLayout();
                    setAdState(2);
                }
                break;
            case 3:
                // Event 3 always sets state 3, but the layout is hidden only when it is not in the
                // shown state.
                if (!isShownState()) {
                    hideLayout();
                }
                setAdState(3);
                break;
        }
        return this.tailState;
    }

    /**
     * Records the tail state and tells the bridge only on a real change; for example 0 to 3 sends
     * "3", while 3 to 3 sends nothing. Entering state 0 also reports an impression and may start
     * the pre-chapter countdown.
     */
    public final void setAdState(int state) {
        if (this.tailState != state) {
            ReaderUtility.callBridge("onCanvasAdStateChange", String.valueOf(state));
        }
        this.tailState = state;
        if (state == 0) {
            notifyImpression();
            NovelAPIDelegate novelAPIDelegate = AdDelegateHolder.delegate;
            int countdownMode = 0;
            // The countdown needs a delegate, the initial state, AdInteractionHelper allowing a
            // turn for 0, and an ad view that is a ViewGroup.
            if (novelAPIDelegate != null && isInitialState() && AdInteractionHelper.shouldTurnPage(0) && this.adView != null && (this.adView instanceof ViewGroup)) {
                AdInteractionHelper.guardTouch(this.adView);
                // Countdown mode 3 is passed when AdInteractionHelper.lastForward is set, and 0
                // otherwise.
                if (AdInteractionHelper.lastForward) {
                    countdownMode = 3;
                }
                novelAPIDelegate.onPreChapterAdStartCountdown((ViewGroup) this.adView, countdownMode);
            }
        }
    }

    /**
     * Reports whether a static snapshot can be shown in place of the live ad. It first renders one
     * when none exists or auto-scroll is running, so during auto-scroll every call redraws the
     * snapshot.
     */
    public boolean isAdReady() {
        if (!canDrawAd()) {
            return false;
        }
        if (this.adBitmap == null || AutoScroll.running) {
            captureSnapshot();
        }
        if (this.adBitmap != null) {
            return true;
        }
        // With shift paging off, bitmapState 3 also counts as ready even though the bitmap is null
        // at this point.
        if (!ShiftPageViewController.isEnabled() && this.bitmapState == 3) {
            return true;
        }
        return false;
    }

    /**
     * Draws view into a bitmap sized to the ad layout, reusing bitmap while its size still
     * matches. The result may then pass through BraveLia.applyToPage. It returns null when there
     * is no reader or layout, and on out-of-memory.
     */
    public Bitmap renderSnapshot(Bitmap bitmap, View view) {
        Bitmap bitmap2;
        Bitmap bitmap3 = null;
        FBReader fBReader = ReaderUtility.getFBReader();
        if (fBReader == null) {
            return null;
        }
        RelativeLayout layout = fBReader.getAdLayout();
        if (layout == null) {
            return null;
        }
        int measuredWidth = layout.getMeasuredWidth();
        // An unmeasured layout falls back to getScreenSize() for the width and to the display
        // height, or the display width in landscape, for the height; for example, portrait metrics
        // of 1080x2340 with a measured height of 0 give 2340.
        if (measuredWidth <= 0) {
            measuredWidth = getScreenSize();
        }
        int measuredHeight = layout.getMeasuredHeight();
        if (measuredHeight <= 0) {
            DisplayMetrics displayMetrics = ReaderUtility.getReaderContext().getResources().getDisplayMetrics();
            if (ReaderUtility.isLandscape()) {
                measuredHeight = displayMetrics.widthPixels;
            } else {
                measuredHeight = displayMetrics.heightPixels;
            }
        }
        // Reuse the given bitmap while it still matches the layout size
        try {
            if (bitmap == null || bitmap.isRecycled() || bitmap.getHeight() != measuredHeight || bitmap.getWidth() != measuredWidth) {
                // RGB_565 uses two bytes per pixel and has no alpha, which is why the background
                // colour is painted before the view is drawn.
                bitmap2 = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565);
                // The replaced bitmap goes to the shared LRU cache, which is created on first use;
                // if caching throws, the new bitmap is returned at once without anything drawn on
                // it.
                if (!(bitmap == null || bitmap == bitmap2)) {
                    try {
                        if (BitmapCache.primaryCache == null) {
                            BitmapCache.primaryCache = new BitmapLruCache();
                        }
                        BitmapCache.primaryCache.cacheBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return bitmap2;
                    }
                }
            } else {
                bitmap2 = bitmap;
            }
        } catch (Exception e) {
            // If allocation throws, the caller's bitmap is returned unchanged; an out-of-memory
            // error returns null instead.
            e.printStackTrace();
            return bitmap;
        } catch (OutOfMemoryError oom) {
            return null;
        }
        try {
            // EXACTLY forces the view to exactly the layout size.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
            // From here on, measuredWidth holds the height measure spec, not a width.
            measuredWidth = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
            if (view != null) {
                // The outer view is measured and laid out before a BitmapViewProvider is asked for
                // the view to draw, and that view is then sized the same way.
                view.measure(makeMeasureSpec, measuredWidth);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                View bitmapView = view;
                if (view instanceof BitmapViewProvider) {
                    bitmapView = ((BitmapViewProvider) view).getBitmapView();
                }
                bitmapView.measure(makeMeasureSpec, measuredWidth);
                bitmapView.layout(0, 0, bitmapView.getMeasuredWidth(), bitmapView.getMeasuredHeight());
                Canvas canvas = new Canvas(bitmap2);
                canvas.drawColor(ReaderUtility.getBackgroundColor(bitmapView.getContext()));
                bitmapView.draw(canvas);
                // bitmap3 stays null unless the drawing finished without throwing.
                bitmap3 = bitmap2;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // A view that may not show inline gets the plain drawing; otherwise, and also when view is
        // null, the result goes through applyToPage for the current chapter position.
        if (view != null && !canShowInline()) {
            return bitmap3;
        }
        return BraveLia.getInstance().applyToPage(bitmap3, ChapterPosition.current);
    }

    /**
     * With true, one more inner ad is counted and the ad view is tagged with the new count. With
     * false, the count resets to 0 only once it is above adLimit: with adLimit 3, a count of 4
     * becomes 0 and a count of 3 stays.
     */
    public void bumpInnerCount(boolean increment) {
        if (increment) {
            this.innerAdCount++;
            if (this.adView != null) {
                this.adView.setTag(R.id.reader_inner_ad_tag, Integer.valueOf(this.innerAdCount));
            }
            return;
        }
        if (this.adLimit < this.innerAdCount) {
            this.innerAdCount = 0;
        }
    }

    /**
     * bitmapState is cleared first so the posted LoadAdTask passes its state-0 check, and the
     * bridge is told to reset before loading. Without a reader activity nothing loads, but the
     * state stays 0.
     */
    public void resetAd(boolean feedAllowed) {
        this.bitmapState = 0;
        ReaderUtility.callBridge("resetad", "");
        FBReader fBReader = ReaderUtility.getFBReader();
        if (fBReader != null) {
            fBReader.runOnMainThread(new LoadAdTask(this, feedAllowed));
        }
    }

    /**
     * In time-trigger mode the interval time from ReaderUtility replaces the page threshold,
     * matching getCounter's choice of counter.
     */
    public int getThreshold() {
        if (ReaderUtility.isTimeAdTrigger()) {
            return ReaderUtility.adIntervalTime;
        }
        return threshold;
    }

    /**
     * The absolute value makes backward turns count too: a pageCounter of -12 gives 12.
     */
    public long getCounter() {
        if (ReaderUtility.isTimeAdTrigger()) {
            return Math.abs(this.pageCounterAlt);
        }
        return Math.abs(this.pageCounter);
    }

    /**
     * Reports an impression only in the initial state and only for a ViewGroup ad view, first to
     * the bridge with pageId and then to the delegate, if one is set.
     */
    public void notifyImpression() {
        if (isInitialState()) {
            AdBridge novelBridge = ReaderUtility.getNovelBridge();
            if (novelBridge != null && this.adView != null && (this.adView instanceof ViewGroup)) {
                novelBridge.onAdViewShow(this.pageId, this.adView);
                NovelAPIDelegate novelAPIDelegate = AdDelegateHolder.delegate;
                if (novelAPIDelegate != null) {
                    novelAPIDelegate.onNotifyImpression((ViewGroup) this.adView);
                }
            }
        }
    }

    public static ReaderAdManager getInstance() {
        if (instance == null) {
            synchronized (ReaderAdManager.class) {
                if (instance == null) {
                    instance = new ReaderAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Re-renders adBitmap from the live ad view, setting bitmapState to 3 on success and to 0 when
     * rendering gives null; with no ad view nothing changes.
     */
    public void captureSnapshot() {
        if (this.adView != null) {
            this.adBitmap = renderSnapshot(this.adBitmap, this.adView);
            this.bitmapState = this.adBitmap != null ? 3 : 0;
        }
    }

    /**
     * Schedules a DelaySnapshotTask on the main thread after delayMs milliseconds.
     */
    public void postLoad(long delayMs) {
        NovelUtils.postToMainThread(new DelaySnapshotTask(this), delayMs);
    }

    /**
     * Acts only in shift paging mode. It walks the view tree, clears ImageView bitmaps inside
     * nested groups and removes queued snapshotTask runs from each group visited; in other modes
     * the view is left untouched.
     */
    public void recycleViews(View view) {
        if (ShiftPageViewController.isEnabled() && (view instanceof ViewGroup)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    recycleViews(childAt);
                } else if (childAt instanceof ImageView) {
                    ((ImageView) childAt).setImageBitmap(null);
                }
            }
            view.removeCallbacks(this.snapshotTask);
        }
    }

    /**
     * In time mode only pageCounterAlt moves. In page mode pageCounterAlt is zeroed and
     * pageCounter moves; with threshold 10, a forward turn from 9 to 10 sets capped, and so does
     * reaching -10 going backward.
     */
    public void updateCounter(boolean forward) {
        if (ReaderUtility.isTimeAdTrigger()) {
            long altCount = this.pageCounterAlt;
            if (forward) {
                altCount++;
            } else {
                altCount--;
            }
            this.pageCounterAlt = altCount;
        } else {
            this.pageCounterAlt = 0;
            long count = this.pageCounter;
            if (forward) {
                count++;
            } else {
                count--;
            }
            this.pageCounter = count;
            if (getCounter() >= threshold) {
                this.capped = true;
            }
        }
    }

    /**
     * True when count is greater than adLimit; with adLimit 3, count 4 gives true and count 3
     * gives false.
     */
    public boolean isBelowLimit(int count) {
        return this.adLimit < count;
    }

    /**
     * This writes the static field, so every manager instance sees the new value.
     */
    public void setThreshold(int value) {
        threshold = value;
    }

    /**
     * Returns false when there is no page view or reader activity, or when
     * ReaderUtility.getQuabeVel() is null. Otherwise it stores the current page's chapter key as
     * pageId and posts the ad request to the UI thread, so true means the request was posted, not
     * that an ad loaded.
     */
    public boolean loadAd(boolean feedAllowed) {
        AdBridge novelBridge = ReaderUtility.getNovelBridge();
        ReaderTextPageView bookController = ReaderUtility.getBookController();
        FBReader fBReader = ReaderUtility.getFBReader();
        if (bookController == null || fBReader == null) {
            return false;
        }
        if (ReaderUtility.getQuabeVel() == null) {
            return false;
        }
        PageItem currentPage = bookController.getCurrentPage();
        this.pageId = ReaderUtility.getChapterKey(currentPage);
        fBReader.runOnUiThread(new ShowInterstitialAdTask(this, novelBridge, currentPage, feedAllowed));
        return true;
    }

    public boolean canShowInline() {
        // The ad view can veto inline display with a Boolean tag under R.color.BC132_n; a missing
        // view or tag counts as allowed, and the result must also pass canShowLegalBannerAd.
        boolean inlineAllowed = (this.adView == null || this.adView.getTag(R.color.BC132_n) == null) ? true : ((Boolean) this.adView.getTag(R.color.BC132_n)).booleanValue();
        return inlineAllowed && ReaderUtility.canShowLegalBannerAd();
    }

    /**
     * A recycled bitmap cannot be drawn, so it is reported as null.
     */
    public Bitmap getSnapshot() {
        if (this.adBitmap != null && this.adBitmap.isRecycled()) {
            return null;
        }
        return this.adBitmap;
    }

    /**
     * Posts HideAdLayoutTask to the UI thread; without a reader activity nothing is hidden.
     */
    public void hideLayout() {
        FBReader fBReader = ReaderUtility.getFBReader();
        if (fBReader != null) {
            fBReader.runOnUiThread(new HideAdLayoutTask(this, fBReader));
        }
    }

    /**
     * Reads the Boolean stored on the ad view under reader_pre_ad_tag; a missing view or tag, or
     * any other value, gives false.
     */
    public boolean isPreAd() {
        if (this.adView != null) {
            Object tag = this.adView.getTag(R.id.reader_pre_ad_tag);
            if (tag instanceof Boolean) {
                return ((Boolean) tag).booleanValue();
            }
        }
        return false;
    }
}
