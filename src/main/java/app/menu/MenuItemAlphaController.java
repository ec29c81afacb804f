/*
 * Sets a view's opacity for a menu item: fully opaque when normal, and reduced when dimmed, with
 * the dimmed level chosen by the current night-mode flag. A null view is ignored by both methods.
 */
package app.menu;

import android.view.View;

import com.baidu.android.common.menu.MenuContentAdapter;

import app.runtime.NightModeUtils;

public class MenuItemAlphaController {
    public MenuItemAlphaController(MenuContentAdapter adapter) {
    }

    public void applyNormalAlpha(View view) {
        if (view == null) {
            return;
        }
        // Restores full opacity, which undoes any earlier dimming.
        view.setAlpha(1.0F);
    }

    public void applyDimmedAlpha(View view) {
        if (view == null) {
            return;
        }
        // night mode uses a lighter dimming than day mode
        float alpha = NightModeUtils.isActive() ? 0.5F : 0.2F;
        // Example: in day mode a dimmed view is drawn at 0.2, so only a fifth of its pixels'
        // opacity remains.
        view.setAlpha(alpha);
    }
}
