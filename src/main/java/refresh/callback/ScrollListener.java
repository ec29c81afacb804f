package refresh.callback;

/**
 * 内容滚动监听
 */
public interface ScrollListener {
    /*
     * 拖动状态发生改变
     */
    void onDragChanged(boolean dragging, boolean fixedScroll);
}
