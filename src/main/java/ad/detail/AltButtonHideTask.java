/*
 * Hide task for the AdDetailController buttons. It starts the detail button's animation and the
 * download button's theme animation, skipping any button that is null.
 */
package ad.detail;

/**
 * 按钮隐藏任务(alt)
 */
public final class AltButtonHideTask implements Runnable {
    @Override
    public void run() {
        if (AdDetailController.detailBtn != null) {
            AdDetailController.detailBtn.startAnimation();
        }
        if (AdDetailController.downloadBtn != null) {
            AdDetailController.downloadBtn.animateTheme();
        }
    }
}
