/*
 * Builds the chapter-tail container on the main thread. It takes the chapter-end comment view,
 * asks the AdBridge for a tail-ad view fitted to the owner's available height, and stacks them
 * vertically in a LinearLayout. It then publishes the container as owner.adView, renders it to a
 * bitmap and records shown and tailHeight. ShowAdTask posts it, and it reads contentHeight and
 * chapterIndex, which BraveLia.prepare sets beforehand. Any exception, including JSONException
 * from put, is printed and leaves the fields as far as they got.
 */
package ad.chaptertail;

import android.view.View;
import android.widget.LinearLayout;

import app.reader.menu.ReaderUtility;
import bridge.AdBridge;
import config.ChapterTailConfig;

import org.json.JSONObject;

/**
 * 组装章节尾广告容器的任务
 * <p>
 * 在主线程执行，负责：
 * <ol>
 *   <li>获取章节尾评论 View</li>
 *   <li>组合广告 View 和评论 View（根据可用高度决定）</li>
 *   <li>渲染广告 Bitmap</li>
 *   <li>标记广告已组装</li>
 * </ol>
 *
 * @see ShowAdTask 调度此任务
 */
public class AddAdViewTask implements Runnable {

    /** 所属的章节尾广告宿主实例 */
    public final BraveLia owner;

    /** 广告桥接加载器，用于创建实际的广告 View */
    public final AdBridge adLoader;

    public AddAdViewTask(BraveLia owner, AdBridge adLoader) {
        this.owner = owner;
        this.adLoader = adLoader;
    }

    /**
     * 流程：
     * <ol>
     *   <li>创建纵向 LinearLayout 容器并加入评论 View</li>
     *   <li>根据可用高度决定是否加入广告 View</li>
     *   <li>渲染广告 Bitmap</li>
     *   <li>标记广告已组装</li>
     * </ol>
     */
    @Override
    public void run() {
        try {
            View chapterEndCommentView = ReaderUtility.getChapterEndCommentView();
            // Clearing first means a run that builds nothing publishes a null adView at the end,
            // not the previous container.
            owner.container = null;// 每次重新组装容器
            // The comment view is used only when the reader reports ready, which is what
            // checkBitmapAvailable checks.
            if (chapterEndCommentView != null && owner.checkBitmapAvailable()) {
                owner.container = new LinearLayout(chapterEndCommentView.getContext());
                LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                owner.container.setLayoutParams(prams);
                owner.container.setOrientation(LinearLayout.VERTICAL);
                owner.container.addView(chapterEndCommentView);
            }
            // When canShow is false, the container keeps only the comment view, or stays null.
            if (owner.canShow()) {
                View view = null;
                int availableHeight = owner.getAvailableHeight();
                if (owner.container != null) {
                    // With the comment present, the bar is minHeight plus threshold. Example with
                    // minHeight 200, threshold 50 and jiliLimit 150: an available height of 300
                    // passes 250, and since 300 < 350 the request sets onlyShowJiliText to true.
                    if (availableHeight > ChapterTailConfig.minHeight + ChapterTailConfig.threshold) {
                        JSONObject reqData = new JSONObject();
                        // 剩余空间不足时仅显示激励文字
                        boolean onlyShowJiliText = availableHeight < ChapterTailConfig.minHeight + ChapterTailConfig.jiliLimit;
                        reqData.put("onlyShowJiliText", onlyShowJiliText);
                        reqData.put("params", ReaderUtility.getChapterTrackInfo(owner.chapterIndex));
                        reqData.put("dataId", owner.chapterIndex + "");
                        view = adLoader.getReaderView("GET_CHAPTER_TAIL_AD_VIEW", reqData);
                        if (null != view) {
                            owner.container.addView(view);
                        }
                    }
                } else {
                    // Without a comment view, a container is created only if the bridge returns a
                    // view, so owner.container can remain null.
                    if (availableHeight > ChapterTailConfig.threshold) {
                        JSONObject reqData = new JSONObject();
                        boolean onlyShowJiliText = availableHeight < ChapterTailConfig.jiliLimit;
                        reqData.put("onlyShowJiliText", onlyShowJiliText);
                        reqData.put("params", ReaderUtility.getChapterTrackInfo(owner.chapterIndex));
                        reqData.put("dataId", owner.chapterIndex + "");
                        view = adLoader.getReaderView("GET_CHAPTER_TAIL_AD_VIEW", reqData);
                        if (null != view) {
                            LinearLayout container = new LinearLayout(view.getContext());
                            LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            container.setLayoutParams(prams);
                            container.setOrientation(LinearLayout.VERTICAL);
                            owner.container = container;
                            owner.container.addView(view);
                        }
                    }
                }
            }
            // The assignment also clears adView when nothing was built.
            owner.adView = owner.container;
            if (null != owner.adView) {
                owner.renderAdBitmap();
                owner.shown = true;
                // Records the height the container was built for.
                owner.tailHeight = owner.getAvailableHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
