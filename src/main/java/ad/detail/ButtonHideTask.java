/*
 * Run by AdViewManager.scheduleHide after its delay. It animates the detail button and the
 * download button's theme, whichever are still set.
 */
package ad.detail;

/**
 * 按钮隐藏任务
 */
public final class ButtonHideTask implements Runnable {
    @Override
    public void run() {
        if (AdViewManager.detailBtnView != null) {
            AdViewManager.detailBtnView.startAnimation();
        }
        if (AdViewManager.downloadBtnView != null) {
            AdViewManager.downloadBtnView.animateTheme();
        }
    }
}
