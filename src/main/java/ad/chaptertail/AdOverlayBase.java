/*
 * Base for reader ad overlays. It holds the ad view, a pre-rendered bitmap, a preparation state
 * (bitmapState) and a display state (tailState); subclasses move the display state through
 * dispatchState. Static helpers decide whether the current page may draw an ad and supply the
 * screen dimension used as the ad bitmap's width.
 */
package ad.chaptertail;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import util.CidUtils;

public abstract class AdOverlayBase {

    /** 广告准备状态：0 未就绪，1 准备中，2 已提交创建，3 Bitmap 已渲染 */
    public volatile int bitmapState = 0;
    /** 广告展示状态：0 展示 View，1 已移位，2 由 Bitmap 绘制，3 未展示 */
    public int tailState = 3;
    /** 广告 View */
    public View adView = null;
    /** 预渲染的广告 Bitmap */
    public Bitmap adBitmap = null;
    /** 广告监听器: what the reader session hands the manager to hear from it */
    public adcontrol.AdCallback callback;

    /**
     * 判断当前页面是否允许绘制广告。
     */
    public static boolean canDrawAd() {
        // While voice reading is busy, no ad is drawn.
        if (ReaderUtility.isVoiceBusy()) {
            return false;
        }
        PageItem item;
        ReaderTextPageView controller;
        controller = ReaderUtility.getBookController();
        if (controller == null) {
            return false;
        }
        item = controller.getCurrentPage();
        if (item == null) {
            return false;
        }
        // The page's chapter index is converted with CidUtils.toCid before the per-chapter ad
        // check.
        if (!ReaderUtility.needShowAd(CidUtils.toCid(item.chapterIndex))) {
            return false;
        }
        return true;
    }

    public static int getScreenSize() {
        DisplayMetrics metrics = ReaderUtility.getReaderContext().getResources().getDisplayMetrics();
        // In landscape it returns heightPixels instead of widthPixels; BraveLia uses the result as
        // the ad bitmap width.
        return ReaderUtility.isLandscape() ? metrics.heightPixels : metrics.widthPixels;
    }

    /**
     * Subclasses treat event as the target state, 0 to 3, and return tailState after any change.
     */
    public abstract int dispatchState(int event);

    public boolean isShownState() {
        // 3 is the value tailState starts with.
        return tailState == 3;
    }

    public boolean isInitialState() {
        return tailState == 0;
    }

    public boolean isFromBitmapState() {
        return tailState == 2;
    }

    public boolean isShiftedState() {
        return tailState == 1;
    }

    /**
     * 处于 2 状态时切换到 0 状态。
     */
    public void showIfFromBitmap() {
        // Only state 2 moves to 0 here; every other state is left as it is.
        if (isFromBitmapState()) {
            Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
            dispatchState(0);
        }
    }
}
