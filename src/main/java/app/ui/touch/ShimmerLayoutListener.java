/*
 * Runs on every global layout of the wrapped ShimmerFrameLayout. It calls static helpers on the
 * layout, then an instance method if either of two checks is true.
 */
package app.ui.touch;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.ui.ShimmerFrameLayout;

public class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShimmerFrameLayout layout;

    public ShimmerLayoutListener(ShimmerFrameLayout shimmerFrameLayout) {
        this.layout = shimmerFrameLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Saved before the next call, so this value reflects the state from before that call ran.
        boolean layoutChanged = ShimmerFrameLayout.a(layout);
        ShimmerFrameLayout.b(layout);
        if (ShimmerFrameLayout.c(layout) || layoutChanged) {
            layout.b();
        }
    }
}
