/*
 * Insets listener for a DrawerLayout: it hands the framework insets to setChildInsets, flags
 * whether the top system inset is positive, and returns the insets with the system window part
 * consumed.
 */
package drasavel;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrasaVelListener implements OnApplyWindowInsetsListener {
    public DrasaVelListener(DrawerLayout drawerLayout) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The listener must be attached to a DrawerLayout; any other view fails this cast.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        drawerLayout.setChildInsets(insets.toWindowInsets(), insets.getSystemWindowInsetTop() > 0);
        return insets.consumeSystemWindowInsets();
    }
}
