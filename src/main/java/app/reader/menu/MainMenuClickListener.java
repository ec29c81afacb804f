/*
 * Click listener whose constructor keeps nothing and whose onClick has an empty body, so clicks
 * here have no effect.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuClickListener implements View.OnClickListener {
    public MainMenuClickListener(MainMenuView mainMenuView) {
    }

    @Override
    public void onClick(View view) {
    }
}
