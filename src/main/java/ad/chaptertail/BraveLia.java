package ad.chaptertail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.reader.controller.ReaderController;
import app.reader.menu.BitmapViewProvider;
import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.model.ChapterPosition;
import bridge.AdBridge;
import util.CidUtils;
import config.ChapterTailConfig;
import reader2.ReaderHost;
import reader2.ReaderMenuHost;
import text.StringUtils;
import reader.util.ThreadUtils;

import reader.view.AutoScroll;
import reader.view.ShiftPageViewController;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * 章节尾广告管理器
 * <p>
 * 管理阅读器中章节最后一页下方的广告展示，核心功能包括：
 * <ul>
 *   <li>计算章节尾广告的展示时机和高度（根据尾页剩余空间）</li>
 *   <li>通过 AdBridge 创建广告 View</li>
 *   <li>将广告 View 渲染为 Bitmap，叠加到翻页用的页面 Bitmap 上</li>
 *   <li>在阅读器底部布局中显示或隐藏广告 View</li>
 * </ul>
 * <p>
 * 使用单例模式（双重检查锁定）。
 *
 * @see ad.chaptertail.AdOverlayBase
 */
public class BraveLia extends AdOverlayBase {

    /** 章节尾广告当前所在的章节索引 */
    public int chapterIndex;

    /** 尾页剩余的内容高度（单位：像素） */
    public int contentHeight;

    /**
     * 广告 View 是否已组装完成。
     */
    public boolean shown = false;

    /** 广告组装完成时的可用高度（像素），0 表示未组装 */
    public int tailHeight;

    /** 章节尾广告容器 View，包含章节尾评论 View 和广告 View */
    public LinearLayout container;

    /**
     * 广告 View 加入底部布局后延迟执行的任务。
     */
    public Runnable refreshTask = new RenderTask(this);

    /**
     * 分发状态事件，更新尾页广告状态。
     * <p>
     * 0 时在主线程把广告 View 加入底部布局；1、2 时隐藏底部布局；
     * 3 时隐藏底部布局并结束展示。
     *
     * @param event 目标状态（0~3）
     * @return 当前状态值
     */
    @Override
    public int dispatchState(int event) {
        // Events 0 to 3 match the tailState values; any other event leaves the state unchanged and
        // just returns it.
        switch (event) {
            case 0:
                // Attaching needs an assembled ad (shown) and is skipped when already in state 0,
                // so a repeated event 0 does not re-add the view.
                if (canDisplay() && !isInitialState()) {
                    if (shown) {
                        FBReader activity = ReaderUtility.getFBReader();
                        if (activity != null) {
                            // View changes must run on the UI thread; AttachAdViewTask clears
                            // shown again before it attaches.
                            activity.runOnUiThread(new AttachAdViewTask(this, activity));
                        }
                    }
                }
                return tailState;
            case 1:
                // isReadyForTail may render the Bitmap as a side effect, so the page can draw the
                // ad once the live view is hidden.
                if (isReadyForTail() && !isShiftedState()) {
                    hideLayout();
                    setState(1);
                }
                return tailState;
            case 2:
                if (isReadyForTail() && !isFromBitmapState()) {
                    hideLayout();
                    setState(2);
                }
                return tailState;
            case 3:
                // Hiding is skipped when already in state 3, but the state is still set so the
                // bridge sees a consistent value.
                if (!isShownState()) {
                    hideLayout();
                }
                setState(3);
                return tailState;
        }
        return tailState;
    }

    /**
     * 获取广告在页面上的纵向偏移量。
     * <p>
     * 页面内容高度为 0 时，返回阅读器头部偏移量；
     * 否则按页面行数计算。
     *
     * @param pageItem 页面信息
     * @return 纵向偏移量（像素）
     */
    public final int getPageOffset(PageItem pageItem) {
        if (pageItem == null) {
            return 0;
        }
        // A zero content height means the tail page holds no text, so the ad starts right below
        // the header.
        if (ReaderUtility.getChapterContentHeight(pageItem) == 0) {
            // 页面内容高度为 0，使用阅读器头部偏移量
            ReaderTextPageView bvs = ReaderUtility.getBookController();
            return null == bvs ? 0 : bvs.getHeaderOffset();
        }
        // Otherwise the ad starts below the last laid-out line of the page.
        return ReaderUtility.getMinAdHeight(pageItem, pageItem.lineCount);
    }

    /**
     * 获取页面底部剩余的可用高度。
     * <p>
     * 页面内容高度为 0 时：页面高度减去头部偏移；
     * 否则使用 ChapterTailConfig 计算。
     *
     * @param pageItem 页面信息
     * @return 剩余可用高度（像素）
     */
    public final int getRemainingHeight(PageItem pageItem) {
        if (pageItem == null) {
            return 0;
        }
        // Must stay consistent with getPageOffset: offset plus remaining height covers the page
        // down to its bottom.
        if (ReaderUtility.getChapterContentHeight(pageItem) == 0) {
            // 页面内容高度为 0，需要减去头部偏移量
            ReaderTextPageView bvs = ReaderUtility.getBookController();
            int offset = null == bvs ? 0 : bvs.getHeaderOffset();
            return pageItem.pageHeight - offset;
        }
        return ChapterTailConfig.heightOf(pageItem);
    }

    /**
     * 章节排版完成后回调，判断是否需要展示广告。
     * <p>
     * 展示条件：
     * <ol>
     *   <li>满足 canShow 或阅读器已就绪</li>
     *   <li>阅读器 Activity 存在</li>
     *   <li>剩余高度不小于最小广告高度（或强制展示）</li>
     * </ol>
     *
     * @param pageItem 刚排版完成的页面信息
     */
    public void prepare(PageItem pageItem) {
        // Cleared first so every early return leaves the ad marked as not assembled.
        shown = false;
        tailHeight = 0;
        if (!canShow() && !ReaderUtility.isReaderReady()) {
            return;
        }
        if (pageItem == null) {
            return;
        }

        FBReader activity = ReaderUtility.getFBReader();
        if (activity == null) {
            return;
        }

        // 未强制展示且剩余高度不足时不显示
        if (!pageItem.forceShow && getRemainingHeight(pageItem) < ChapterTailConfig.minHeight) {
            return;
        }

        // reset dispatches event 3, which hides any layout left from the previous chapter before
        // the new height is stored.
        reset();
        contentHeight = getRemainingHeight(pageItem);
        chapterIndex = pageItem.chapterIndex;
        ReaderController mController = (ReaderController) ReaderHost.instance;
        if (mController != null) {
            Book book = mController.book;
            if (book != null) {
                // The return value is discarded; only the call is kept.
                book.getNovelId();
            }
        }
        CidUtils.toCid(chapterIndex);
        // ShowAdTask runs through the activity's own scheduler, not directly here.
        activity.runOnMainThread(new ShowAdTask(this));
    }


    /**
     * 判断是否满足广告展示前置条件。
     * <ul>
     *   <li>ChapterTailConfig 未禁用尾页广告</li>
     *   <li>当前不在横屏模式</li>
     *   <li>广告可绘制（canDrawAd）</li>
     *   <li>当前章节有广告触发器</li>
     * </ul>
     *
     * @return true 表示可以展示广告
     */
    public final boolean canShow() {
        if (ChapterTailConfig.isTailDisabled()) {
            return false;
        }
        // 横屏阅读时不展示广告
        ZLibrary controller = (ZLibrary) ReaderMenuHost.mInstance;
        // Landscape orientation disables the ad even when every other condition holds.
        if (controller != null && "landscape".equals(controller.getOrientationOption().getValue())) {
            return false;
        }
        if (!canDrawAd()) {
            return false;
        }
        PageItem current = ReaderUtility.getCurrentChapter();
        if (current == null) {
            return false;
        }
        // A chapter with no ad triggers never shows a tail ad.
        return ReaderUtility.getAdTriggerCount(current.chapterIndex) > 0;
    }

    /**
     * 判断是否可以用 Bitmap 形式绘制广告。
     * <p>
     * 当广告 Bitmap 未就绪时，主动调用 renderAdBitmap 重新渲染。
     *
     * @return true 表示广告 Bitmap 可用
     */
    public boolean isReadyForTail() {
        // Like canShow, the reader being ready is enough to pass this gate even if canShow fails.
        if (!canShow() && !ReaderUtility.isReaderReady()) {
            return false;
        }

        // 广告 Bitmap 未就绪或 AutoScroll 运行中时重新渲染
        if (null == adBitmap || AutoScroll.running) {
            // During auto scroll the Bitmap is redrawn on every check so it follows the scrolled
            // content.
            renderAdBitmap();
        }
        if (adBitmap != null) {
            return true;
        }
        // 未启用 ShiftPageViewController 时，依据 Bitmap 状态判断
        if (!ShiftPageViewController.isEnabled() && bitmapState == 3) {
            return true;
        }
        return false;
    }

    /**
     * 判断广告是否可以展示（不要求 Bitmap 已渲染）。
     * <ul>
     *   <li>广告 View 对象存在即可</li>
     *   <li>未启用 ShiftPageViewController 时，Bitmap 状态为 2 或 3 也可展示</li>
     * </ul>
     *
     * @return true 表示广告可以展示
     */
    public boolean canDisplay() {
        if (!canShow() && !ReaderUtility.isReaderReady()) {
            return false;
        }
        // 广告 View 已存在，直接可以展示
        if (null != adView) {
            return true;
        }
        // States 2 and 3 mean creation was submitted or finished, so the page may reserve the ad
        // slot before the view exists.
        if (!ShiftPageViewController.isEnabled()
                && (bitmapState == 3 || bitmapState == 2)) {
            return true;
        }
        return false;
    }

    /**
     * 将广告 View 渲染为 Bitmap。
     * <p>
     * 流程：
     * <ol>
     *   <li>创建或复用广告 Bitmap 对象</li>
     *   <li>测量并布局广告 View</li>
     *   <li>如广告 View 是 BitmapViewProvider，则改用其提供的 View 绘制</li>
     *   <li>设置背景色后绘制到 Bitmap 上</li>
     * </ol>
     */
    public void renderAdBitmap() {
        if (null != adView) {
            Bitmap bmp = adBitmap;

            // Height excludes the reader layout height, matching the size the bottom layout gets
            // in AttachAdViewTask.
            int height = getAvailableHeight();
            int w = getScreenSize();
            try {
                // 仅在宽高变化时重新创建 Bitmap
                if (null == bmp || bmp.isRecycled() || bmp.getWidth() != w || bmp.getHeight() != height) {
                    // RGB_565 has no alpha channel, which is why the view is given an opaque
                    // reader background before drawing.
                    Bitmap newBmp = Bitmap.createBitmap(w,
                            height, Bitmap.Config.RGB_565);
                    if (null != bmp && bmp != newBmp) {
                        // The replaced Bitmap is not recycled here; the LRU cache recycles it when
                        // it is evicted.
                        BitmapCache.cacheBitmap(bmp);
                    }
                    bmp = newBmp;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bmp = null;
            } catch (OutOfMemoryError failure) {
                bmp = null;
            }

            if (null != bmp) {
                try {
                    // 使用 Exactly 模式测量，保证广告 View 填满 Bitmap
                    int mw = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
                    int mh = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                    // 先测量并布局广告容器
                    adView.measure(mw, mh);
                    adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());

                    // 如果 View 提供专用的绘制 View，则改用它
                    View tempView;
                    // Some views draw a different view into the Bitmap; it is measured and laid
                    // out separately with the same exact specs.
                    if (adView instanceof BitmapViewProvider) {
                        tempView = ((BitmapViewProvider) adView).getBitmapView();
                    } else {
                        tempView = adView;
                    }

                    tempView.measure(mw, mh);
                    tempView.layout(0, 0, tempView.getMeasuredWidth(), tempView.getMeasuredHeight());

                    // 在 Bitmap 上绘制广告内容
                    Canvas canvas = new Canvas(bmp);
                    // The background is set only for the draw and then cleared, so the live view
                    // stays transparent on screen.
                    tempView.setBackgroundColor(ReaderUtility.getBackgroundColor(adView.getContext()));
                    tempView.draw(canvas);
                    // 绘制完成后恢复透明背景
                    tempView.setBackgroundColor(Color.TRANSPARENT);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            adBitmap = bmp;
            // Every call resets bitmapState; 3 only when a Bitmap exists after the attempt.
            bitmapState = (null == adBitmap ? 0 : 3);
        }
    }
    //==========================instance===========================//

    public static volatile BraveLia instance = null;

    /**
     * 获取 BraveLia 单例实例。
     * <p>
     * 双重检查锁定保证线程安全的懒加载。
     *
     * @return BraveLia 单例实例
     */
    public static BraveLia getInstance() {
        if (instance == null) {
            synchronized (BraveLia.class) {
                if (instance == null) {
                    instance = new BraveLia();
                }
            }
        }
        return instance;
    }

    /**
     * 释放单例实例。
     */
    public void release() {
        // Clears only the static reference; state held by other references to this object is
        // unaffected.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 重置广告内部状态。
     * <p>
     * 清理展示状态，通知桥接层重置数据并将状态切换为 3。
     */
    public void reset() {
        shown = false;
        tailHeight = 0;
        bitmapState = 0;
        // The bridge is told to clear its data before state 3 is dispatched.
        ReaderUtility.callBridge("resetBraveLiaData", "");
        dispatchState(3);
    }

    /**
     * ReaderAdManager 不处于 0、1、2 状态且本广告处于 2 状态时，
     * 切换到 0 状态并显示底部布局。
     */
    @Override
    public void showIfFromBitmap() {
        // Only switches when the manager is in state 3 and this ad is drawn from its Bitmap.
        if (!ReaderAdManager.getInstance().isInitialState() && !ReaderAdManager.getInstance().isShiftedState() &&
                !ReaderAdManager.getInstance().isFromBitmapState() && isFromBitmapState()) {
            Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
            dispatchState(0);
            FBReader activity = ReaderUtility.getFBReader();
            if(activity == null) {
                return;
            }
            activity.runOnUiThread(new ShowLayoutTask(this, activity));
        }
    }

    /**
     * 将章节尾广告 Bitmap 绘制到页面 Bitmap 上。
     * <p>
     * 根据页面位置决定是否绘制广告：
     * <ul>
     *   <li>next：广告 View 已组装且可展示时绘制</li>
     *   <li>current：处于 0 状态且可展示时绘制</li>
     * </ul>
     *
     * @param bitmap 页面 Bitmap
     * @param type   页面位置（next=下一页 / current=当前页）
     * @return 处理后的 Bitmap
     */
    public Bitmap applyToPage(Bitmap bitmap, ChapterPosition type) {
        // During auto scroll the page is returned unchanged.
        if (AutoScroll.running) {
            return bitmap;
        }
        ReaderTextPageView bvs = ReaderUtility.getBookController();
        if (null == bvs) {
            return bitmap;
        }
        PageItem item = bvs.getPageByDirection(type);
        if (null == item) {
            return bitmap;
        }
        if (item.isBlocked) {
            return bitmap;
        }
        if (type == ChapterPosition.next) {
            // The next page gets the ad as soon as it is assembled; the current page only while
            // the live view is shown.
            if (shown && canDisplay()) {
                return drawAdOnBitmap(bitmap, item);
            }
        } else if (type == ChapterPosition.current) {
            if (this.isInitialState() && canDisplay()) {
                return drawAdOnBitmap(bitmap, item);
            }
        }
        return bitmap;
    }

    /**
     * 将广告 Bitmap 绘制到页面 Bitmap 上。
     * <p>
     * 非尾页不绘制广告。
     * 绘制位置通过 adjustOffset 补偿阅读器布局偏移。
     *
     * @param src      页面原始 Bitmap
     * @param page     页面信息
     * @return 传入的页面 Bitmap
     */
    public final Bitmap drawAdOnBitmap(Bitmap src, PageItem page) {
        try {
            Bitmap dest = src;
            if (src != null && null != adBitmap) {
                // Only tail pages get the ad; others are returned untouched.
                if (!page.isTailPage()) {
                    return dest;
                }
                // Draws straight into the given page Bitmap, so the caller's Bitmap is changed in
                // place and returned.
                Canvas canvas = new Canvas(dest);
                ZLAndroidWidget quabeVel = ReaderUtility.getQuabeVel();
                if (null == quabeVel) {
                    return dest;
                }
                int h = getPageOffset(page);
                h = adjustOffset(h);// 调整广告位置（补偿阅读器布局偏移）
                // Example: offset 600 and reader layout height 120 draw the ad at y = 720.
                canvas.drawBitmap(adBitmap, 0, h, null);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return src;
    }

    /**
     * 页面切换后回调。
     * <p>
     * 从尾页翻到紧随其后的页面时，让阅读器控件重新绘制。
     *
     * @param from 原页面
     * @param to   目标页面
     */
    public void onPageChanged(PageItem from, PageItem to) {
        if (null != from && null != to && from.isTailPage()) {
            // Only a step of exactly one page forward from the tail page triggers the redraw.
            if (to.pageIndex - from.pageIndex == 1) {
                ZLAndroidWidget quabeVel = ReaderUtility.getQuabeVel();
                if (null != quabeVel) {
                    quabeVel.redrawAfterPageChange(true);
                }
            }
        }
    }

    /**
     * 延迟重新渲染广告 Bitmap。
     *
     * @param delay 延迟毫秒数
     */
    public void postRefresh(int delay) {
        if (null != adView) {
            ThreadUtils.postDelayedOnUiThread(new RenderTask(this), delay);
        }
    }

    /**
     * 加上阅读器布局高度，补偿广告绘制偏移量。
     *
     * @param h 原始计算出的偏移量（像素）
     * @return 补偿后的偏移量（像素）
     */
    public final int adjustOffset(int h) {
        // A layout height of 0 leaves the offset unchanged; adjustOffset and getAvailableHeight
        // must shift by the same amount.
        int t = app.reader.misc.ThanksTailManager.getInstance().getReaderLayoutHeight();
        return t != 0 ? h + t : h;
    }

    /**
     * 设置广告状态，状态变化时通知桥接层。
     * <p>
     * 切换到 0 状态时上报展示。
     *
     * @param state 新的广告状态
     */
    public final void setState(int state) {
        if (this.tailState != state) {
            // The bridge is notified only on a real change, but reportShow runs every time state 0
            // is set.
            ReaderUtility.callBridge("onCanvasBraveLiaStateChange", state + "");
        }
        this.tailState = state;
        if (tailState == 0) {
            reportShow();
        }
    }

    /**
     * 检查阅读器是否已就绪。
     *
     * @return true 表示阅读器已就绪
     */
    public final boolean checkBitmapAvailable() {
        return ReaderUtility.isReaderReady();
    }

    /**
     * 获取广告位可用高度。
     * <p>
     * 从尾页剩余高度中减去阅读器布局高度。
     *
     * @return 广告区域可用高度（像素）
     */
    public final int getAvailableHeight() {
        int t = app.reader.misc.ThanksTailManager.getInstance().getReaderLayoutHeight();
        if (t != 0) {
            // Example: remaining 900 and layout 120 give 780; the result can be negative when the
            // layout is taller than the remaining space.
            return contentHeight - t;
        }
        return contentHeight;
    }

    /**
     * 隐藏阅读器底部布局。
     * <p>
     * 在主线程执行隐藏操作，不改变占位高度。
     */
    public void hideLayout() {
        FBReader activity = ReaderUtility.getFBReader();
        if (activity == null) {
            return;
        }
        // 不释放占位，只是隐藏底部布局
        activity.runOnUiThread(new HideLayoutTask(this, activity));
    }

    /** Whether the chapter-tail ad is in play on the tail page: its view attached or drawn on the page (any state but 3). */
    public boolean isActPageComing() {
        return !isShownState();
    }

    /** Whether the tail ad can be drawn into the page bitmap: it can display and its bitmap is rendered. */
    public boolean isFbActPageComing() {
        return canDisplay() && adBitmap != null;
    }

    /**
     * 处于 0 状态时，通过桥接层上报广告 View 的展示。
     */
    public void reportShow() {
        // Reports only while in state 0; the chapter index is sent as text.
        if (!isInitialState()) {
            return;
        }
        AdBridge bridge = ReaderUtility.getNovelBridge();
        if (bridge == null) {
            return;
        }
        bridge.onAdViewShow(StringUtils.concat(new StringBuilder(), chapterIndex, ""), adView);
    }

}
