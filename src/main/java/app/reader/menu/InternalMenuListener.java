package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

/**
 * The menus' internal animation listener: when the current menu has finished hiding, the menu
 * that showMenuByType picked (visibleMenu) becomes the current one and is shown.
 */
public class InternalMenuListener implements BMenuView.MenuInternalAnimationListener {
    public final MenuViewController controller;

    public InternalMenuListener(MenuViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuHidden() {
        BMenuView next = controller.visibleMenu;
        // Nothing was queued by showMenuByType, so this hide is a plain close and nothing is
        // shown.
        if (next == null) {
            return;
        }
        // Taken once, so the next hide of this menu does not show it again.
        controller.visibleMenu = null;
        controller.currentMenu = next;
        controller.showMenu();
    }
}
