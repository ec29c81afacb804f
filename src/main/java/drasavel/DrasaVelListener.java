package drasavel;

import android.view.View;

import androidx.novel.drawerlayout.widget.DrawerLayout;

import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.WindowInsetsCompat;

/**
 * Applies window insets to a DrawerLayout and consumes the system-window part so children do not
 * apply it again.
 */
public class DrasaVelListener implements OnApplyWindowInsetsListener {
    public DrasaVelListener(DrawerLayout drawerLayout) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // The second argument is true only when the top system inset is above zero, e.g. a 24px
        // status bar gives true and 0 gives false.
        drawerLayout.setChildInsets(insets, insets.mImpl.getSystemWindowInsets().top > 0);
        return insets.mImpl.consumeSystemWindowInsets();
    }
}
