/*
 * View.OnClickListener built from a BaseMenuView that receives clicks from any view it is
 * registered on.
 */
package app.menu;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

public class MenuViewClickListener implements View.OnClickListener {
    public MenuViewClickListener(BaseMenuView menuView) {
    }

    @Override
    public void onClick(View view) {
    }
}
