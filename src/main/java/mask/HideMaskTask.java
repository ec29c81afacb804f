package mask;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvMaskLayerViewLarge;

import novel.ui.NovelUtils;

/**
 * Run a while after the video ad's mask appeared: the bottom bar fades out and the card takes its
 * place (closing the card fades the bar back in).
 */
public class HideMaskTask implements Runnable {
    public final NovelAdVvMaskLayerViewLarge view;

    public HideMaskTask(NovelAdVvMaskLayerViewLarge view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Both views are looked up when the task runs, not when it is posted, and either may be
        // null; each step runs without the other.
        if (NovelAdVvMaskLayerViewLarge.getBottomView(view) != null) {
            NovelUtils.animateAlpha(NovelAdVvMaskLayerViewLarge.getBottomView(view), 1, 0, 750);
        }
        if (NovelAdVvMaskLayerViewLarge.getCardView(view) != null) {
            NovelAdVvMaskLayerViewLarge.getCardView(view).setVisibility(android.view.View.VISIBLE);
        }
    }
}
