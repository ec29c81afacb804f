/*
 * A click listener that ignores both the menu view it is given and every click.
 */
package novel.menu.popup;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(BaseMenuView menuView) {
    }

    @Override
    public void onClick(View v) {
    }
}
