/*
 * Repeating task that steps the change-page menu backward once per run. Before each step it
 * re-posts itself on the view's handler with getLongClickInterval as the delay, so it keeps
 * running until it is removed from that handler.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageMenuTicker implements Runnable {
    public final ChangePageMenuView view;

    public ChangePageMenuTicker(ChangePageMenuView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.getHandler().postDelayed(this, ChangePageMenuView.getLongClickInterval(this.view));
        this.view.stepBackward();
    }
}
