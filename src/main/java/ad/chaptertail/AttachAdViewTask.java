package ad.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import config.ChapterTailConfig;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 将广告 View 添加到阅读器底部布局的任务
 * <p>
 * 执行顺序：
 * <ol>
 *   <li>重置广告状态（shown=false, tailHeight=0）</li>
 *   <li>清空底部布局并设置其 margin 和高度</li>
 *   <li>将广告 View 从原父容器移除</li>
 *   <li>将广告 View 添加到底部布局</li>
 *   <li>延迟执行刷新任务</li>
 *   <li>重新设置窗口属性</li>
 * </ol>
 *
 * @see BraveLia#dispatchState(int) 调度此任务
 */
public class AttachAdViewTask implements Runnable {

    /** 所属的章节尾广告宿主实例 */
    public final BraveLia owner;

    /** 阅读器 Activity 引用，用于运行 UI 操作 */
    public final FBReader reader;

    public AttachAdViewTask(BraveLia owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    /**
     * 将广告 View 添加到阅读器底部容器中，设置布局参数（高度和 margin）。
     */
    @Override
    public void run() {
        // 重置广告展示状态
        owner.shown = false;
        // shown goes false even when the method returns early, so applyToPage stops drawing the
        // next-page ad.
        owner.tailHeight = 0;
        if (owner.adView == null) {
            return;
        }
        // 获取阅读器底部布局容器
        RelativeLayout fl = reader.getReaderLayout();
        if (fl == null) {
            return;
        }
        // 清空原容器中已有的内容
        fl.removeAllViews();
        // 配置底部布局的参数（margin 和高度）
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fl.getLayoutParams();
        // Height is recomputed from the current tail page, since the layout may have changed since
        // prepare.
        owner.contentHeight = owner.getRemainingHeight(ChapterTailConfig.getTailPage());
        // 广告位只占可用高度
        lp.height = owner.getAvailableHeight();

        // 设置顶部margin以定位广告位
        int topMargin = 0;
        topMargin = owner.adjustOffset(owner.getPageOffset(ChapterTailConfig.getTailPage()));
        lp.setMargins(0, topMargin, 0, 0);

        // 从广告 View 原来的 RelativeLayout 父容器中移除
        if (owner.adView != null && owner.adView.getParent() != null && owner.adView.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) owner.adView.getParent()).removeView(owner.adView);
        }

        if (owner.adView != null) {
            fl.addView(owner.adView);
            fl.setVisibility(View.VISIBLE);
            fl.setLayoutParams(lp);
            // 延迟 200ms 执行刷新任务
            if (null != owner.refreshTask) {
                // The refresh runs after layout so the Bitmap matches the attached view.
                owner.adView.postDelayed(owner.refreshTask, 200);
            }
            owner.setState(0);
        }

        // 重新设置窗口属性
        reader.getWindow().setAttributes(reader.getWindow().getAttributes());
    }
}
