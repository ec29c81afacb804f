package ad.chaptertail;

/**
 * 重新渲染章节尾广告 Bitmap 的任务
 * <p>
 * 由 {@link BraveLia#postRefresh(int)} 延迟调度，
 * 调用章节尾广告宿主的 renderAdBitmap 重绘 Bitmap。
 */
public class RenderTask implements Runnable {

    /** 所属的章节尾广告宿主实例 */
    public final BraveLia owner;

    /**
     * 重新渲染广告 Bitmap
     */
    @Override
    public void run() {
        // Runs on whatever thread ThreadUtils posts to, and does nothing when adView is null
        // because renderAdBitmap checks it.
        owner.renderAdBitmap();
    }

    public RenderTask(BraveLia owner) {
        this.owner = owner;
    }


}
