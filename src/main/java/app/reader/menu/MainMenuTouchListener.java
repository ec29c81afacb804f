package app.reader.menu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

/** The main menu footer's touch listener: the footer consumes touches so they don't reach the page. */
public class MainMenuTouchListener implements View.OnTouchListener {
    public final MainMenuView menuView;

    public MainMenuTouchListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event. False would let taps reach the page under the
        // footer.
        return true;
    }
}
