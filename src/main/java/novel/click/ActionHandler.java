/*
 * Two-action callback: ActionClickListener calls confirm and AltClickListener calls cancel.
 */
package novel.click;

public interface ActionHandler {
    // 确定
    void confirm();
    //取消
    void cancel();
}
