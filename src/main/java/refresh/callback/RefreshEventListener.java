package refresh.callback;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 *  事件监听器
 */
public interface RefreshEventListener extends RefreshListener, LoadMoreListener, StateListener {
    /*
     * 下拉头 拉出 事件回调
     */
    void onHeaderPulled(RefreshHeader header, int xOffset, int yOffset);
    /*
     * 下拉头 释放 事件回调
     */
    void onHeaderReleased(RefreshHeader header, int xOffset, int yOffset);
    /*
     * 下拉头 结束动画
     */
    void onHeaderStartAnimator(RefreshHeader header, boolean isRefreshSuccess);
    /*
     * 上拉底 拉出 事件回调
     */
    void onFooterPulling(RefreshFooter footer, int xOffset, int yOffset);
    /*
     * 上拉底 移动 事件回调
     */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
    /*
     * 上拉底 释放 事件回调
     */
    void onFooterReleased(RefreshFooter footer, int xOffset, int yOffset);
    /*
     * 下拉头 移动 事件回调
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    /*
     * 上拉底 结束动画
     */
    void onFooterStartAnimator(RefreshFooter footer, boolean isLoadMoreSuccess);
}
