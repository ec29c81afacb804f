package ad.chaptertail;

import android.app.Activity;

import app.reader.menu.ReaderUtility;
import bridge.AdBridge;
import config.ChapterTailConfig;

/**
 * 准备章节尾广告 View 的任务
 * <p>
 * 可用高度满足最小广告位高度时，在主线程组装广告 View，
 * 并据此更新 Bitmap 状态。
 *
 * @see AddAdViewTask 组装广告 View 并加入容器
 */
public class ShowAdTask implements Runnable {

    /** 所属的章节尾广告宿主实例 */
    public final BraveLia owner;

    public ShowAdTask(BraveLia owner) {
        this.owner = owner;
    }

    /**
     * 流程：
     * <ol>
     *   <li>检查可用高度是否满足最小广告位高度</li>
     *   <li>获取 AdBridge 和阅读器 Activity</li>
     *   <li>在主线程执行 AddAdViewTask</li>
     * </ol>
     */
    @Override
    public void run() {
        // Set to 1 while running; the final value is 2 once creation is posted, or 0 when the
        // height is too small or the bridge or activity is missing.
        owner.bitmapState = 1;
        boolean result = false;
        // 仅在高度满足最小广告位高度时才创建广告
        if (owner.getAvailableHeight() >= ChapterTailConfig.minHeight) {
            AdBridge adLoader = ReaderUtility.getNovelBridge();
            Activity activity = ReaderUtility.getFBReader();
            if (null != adLoader && null != activity) {
                activity.runOnUiThread(new AddAdViewTask(owner, adLoader));
                result = true;
            }
        }
        owner.bitmapState = result ? 2 : 0;
    }
}
