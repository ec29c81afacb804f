/*
 * Click handler that forwards every click to ChangePageMenuView.onRightButtonClick; the clicked
 * view argument is ignored.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageMenuClickListener implements View.OnClickListener {
    public final ChangePageMenuView view;

    public ChangePageMenuClickListener(ChangePageMenuView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.view.onRightButtonClick();
    }
}
