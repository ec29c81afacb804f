/*
 * Reader action callback that lets the panel's delegate act first, and handles the action itself
 * only when there is no delegate or the delegate declines.
 */
package novel.reader.callbacks;

import android.view.View;

import touch.ReaderAction;
import touch.ReaderActionCallback;
import vendor.vendor.novel.view.ReaderPanel;

/**
 * 动作处理器
 *
 */

public class ActionHandler implements ReaderActionCallback {

    public final ReaderPanel target;

    public ActionHandler(ReaderPanel target) {
        this.target = target;
    }

    @Override
    public boolean onAction(View out, ReaderAction action) {
        int type = action.type;
        // 委托对象未处理时才自行处理
        if (ReaderPanel.getActionDelegate(this.target) != null
                ? !ReaderPanel.getActionDelegate(this.target).onAction(out, action) : true) {
            // Type 1 runs the panel's tap handling and type 6 is just consumed; any other type, or
            // one the delegate took, returns false.
            switch (action.type) {
                case 1:
                    this.target.handleTap();
                    return true;
                case 6:
                    return true;
            }
        }
        return false;
    }
}
