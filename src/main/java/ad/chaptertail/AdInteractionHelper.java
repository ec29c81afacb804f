/*
 * Counts page turns and decides when the page-turn ad at a chapter's tail should fire, and blocks
 * touch on a view for a while after a turn. onPageTurned writes shared static state (lastForward,
 * tailEnabled, pageCounter) that shouldTurnPage and guardTouch read later. On a turn that
 * qualifies, it resets the ReaderAdManager ad and pads that manager's counter up to a multiple of
 * its threshold. guardTouch installs a TouchBlocker and posts a ResetTouchTask on the main
 * handler, which later removes the blocker and sets the flags back.
 */
package ad.chaptertail;

import android.view.View;

import java.lang.ref.WeakReference;

import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import host.AppHost;
import reader.view.ShiftPageViewController;

/**
 * 章节尾翻页广告辅助类
 * <p>
 * 管理阅读器中章节末尾的翻页广告逻辑，包括：
 * <ul>
 *   <li>按翻页计数控制尾页广告的触发时机与间隔</li>
 *   <li>翻页时的触摸事件拦截与恢复</li>
 * </ul>
 */
public abstract class AdInteractionHelper {

    /** 尾页广告触发间隔（按翻页计数），小于等于 0 时关闭 */
    public static int interval = 5;

    /** 当前累计翻页计数 */
    public static int pageCounter;

    /** 上一次翻页是否停在尾页 */
    public static boolean tailEnabled;

    /** 翻页恢复屏幕触摸的延迟时间（毫秒） */
    private static final long TOUCH_RESET_DELAY = 3500L;

    /** 上次翻页方向是否为向前 */
    public static boolean lastForward;

    /** 触摸是否已恢复 */
    public static boolean touchEnabled = true;

    /** 触摸屏蔽是否生效中 */
    public static boolean touchGuardActive;

    public static boolean pendingAdShow;

    /** Set once the scroll reader has started the pre-chapter ad's countdown. */
    public static boolean countdownStarted;

    /**
     * 翻页后更新尾页广告计数与状态。
     *
     * @param fwd 是否向前翻页
     */
    public static void onPageTurned(boolean fwd) {
        // An interval of 0 or less switches the feature off; returning here leaves lastForward and
        // pageCounter unchanged.
        if (interval <= 0) {
            return;
        }

        lastForward = fwd;
        boolean shouldDisplay = false;

        if (interval > 0) {
            if (interval > 0) {
                PageItem page = ReaderUtility.getCurrentChapter();
                if (page != null) {
                    if (fwd) {
                        // A forward turn qualifies only when the page it lands on is a tail page.
                        shouldDisplay = page.isTailPage();
                    } else {
                        // The page carries its chapter's state: ready, index and page count.
                        if (page.isReady()) {
                            // A backward turn qualifies when the page is ready, its chapter is not
                            // the book's last, and its pageCount is 0.
                            if (!reader.util.BookDataUtils.isLastChapter(page.chapterIndex)
                                    && page.pageCount == 0) {
                                shouldDisplay = true;
                            }
                        }
                    }
                }
            }
        }

        // tailEnabled works as a one-turn latch. The turn that leaves a tail page clears it and
        // moves the counter one step in that turn's direction. Example with interval 5 and counter
        // 4: a forward turn onto a tail page sets the latch and the counter stays 4; the next
        // forward turn clears it and the counter becomes 5; the next landing on a tail page then
        // meets 5 % 5 == 0.
        if (tailEnabled) {
            tailEnabled = false;
            pageCounter = fwd ? pageCounter + 1 : pageCounter - 1;
        } else {
            tailEnabled = shouldDisplay;

            // 阅读器广告视图当前是否可见
            boolean adDisplayed = ReaderAdManager.getInstance() != null
                    && ReaderAdManager.getInstance().adView != null
                    && ReaderUtility.getFBReader() != null
                    && ReaderUtility.getFBReader().getAdLayout() != null
                    && ReaderUtility.getFBReader().getAdLayout().getVisibility() == View.VISIBLE;

            if (tailEnabled) {
                // Excluding 0 keeps the first tail page, before any count, from triggering.
                if (pageCounter != 0 && pageCounter % interval == 0) {
                    ReaderAdManager adManager = ReaderAdManager.getInstance();
                    long counter = adManager.getCounter();
                    int skipThreshold = adManager.getThreshold();
                    // A threshold of 0 or less ends the method before the modulo below, which
                    // would divide by it.
                    if (skipThreshold <= 0) return;

                    if (!adManager.isPreAd()) {
                        adManager.resetAd(true);
                    }

                    // 将计数补齐到阈值的整数倍
                    long remainder = counter % skipThreshold;
                    // A counter that is already a multiple of the threshold needs no padding.
                    if (remainder == 0) return;

                    // This is the number of updateCounter(true) calls. Example: threshold 3 and
                    // counter 7 give remainder 1, so it makes 2 calls.
                    long mistake = Math.abs(skipThreshold - remainder);
                    for (int i = 0; i < mistake; i++) {
                        ReaderAdManager.getInstance().updateCounter(true);
                    }
                }
            } else if (interval > 0 && interval > 0) {
                // The turn did not land on a tail page, so this looks ahead. If the next page is a
                // tail page and the counter is on the interval, a visible ad is reset one turn
                // early.
                PageItem nextItem = null;
                ReaderTextPageView controller = ReaderUtility.getBookController();
                if (controller != null) {
                    nextItem = controller.getPageByDirection(reader.text.model.ChapterPosition.next);
                }
                boolean isNextTail = nextItem != null && nextItem.isTailPage();
                if (isNextTail && pageCounter != 0 && pageCounter % interval == 0) {
                    if (adDisplayed) {
                        ReaderAdManager adManager = ReaderAdManager.getInstance();
                        if (!adManager.isPreAd()) {
                            adManager.resetAd(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断当前是否需要触发广告翻页。
     * <p>
     * 根据 ShiftPageViewController 是否启用采用不同判断逻辑：
     * <ul>
     *   <li>启用时：根据传入的页码计数判断</li>
     *   <li>未启用时：需同时满足 tailEnabled 和内部计数的间隔条件</li>
     * </ul>
     *
     * @param pageCount 当前页码计数
     * @return true 表示需要触发广告翻页
     */
    public static boolean shouldTurnPage(int pageCount) {
        if (interval <= 0) return false;

        // A non-positive manager threshold disables triggering, as it does in onPageTurned.
        if (ReaderAdManager.getInstance().getThreshold() <= 0) return false;

        if (ShiftPageViewController.isEnabled()) {
            return pageCount != 0 && pageCount % interval == 0;
        }
        // Example with interval 5: pageCounter 10 with tailEnabled set returns true; pageCounter 0
        // always returns false.
        boolean validPage = pageCounter != 0 && pageCounter % interval == 0;
        return tailEnabled && validPage;
    }

    /**
     * 翻页后屏蔽 View 的触摸事件。
     * <p>
     * 通过注册一个吞噬所有触摸的 {@link TouchBlocker} 阻止用户交互，
     * 配合延迟任务一段时间后自动恢复。
     *
     * @param view 需要屏蔽触摸的 View
     */
    public static void guardTouch(View view) {
        if (interval <= 0) return;

        // With ShiftPageViewController enabled, touch is blocked whatever the direction; otherwise
        // only after a forward turn.
        boolean shouldBlock = ShiftPageViewController.isEnabled()
                || (view != null && lastForward);
        // 仅当 ShiftPageViewController 启用或向前翻页时才屏蔽触摸
        if (!shouldBlock) return;

        // touchEnabled stays false until ResetTouchTask runs.
        touchEnabled = false;
        view.setOnTouchListener(new TouchBlocker());

        // 3.5 秒后恢复触摸
        WeakReference<View> viewRef = new WeakReference<>(view);
        // The weak reference lets the view be collected during the delay; if it is, the task only
        // resets the flags.
        ResetTouchTask resetTouchTask = new ResetTouchTask(viewRef);
        AppHost.getMainHandler().postDelayed(resetTouchTask, TOUCH_RESET_DELAY);
    }
}
