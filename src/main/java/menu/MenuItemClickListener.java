package menu;

import android.view.MenuItem;

/**
 * Forwards every click to the host engine, passing the text recorded for that item in the
 * controller's map.
 */
public class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   public final ReaderMenuController handler;

   public MenuItemClickListener(ReaderMenuController controller) {
      handler = controller;
   }

   @Override
   public boolean onMenuItemClick(MenuItem menuItem) {
      ReaderMenuController controller = this.handler;
      // An item missing from menuItemTexts yields null here, and that null is passed on to the
      // host.
      controller.getHost().onMenuItemClicked(controller.menuItemTexts.get(menuItem));
      // Returning true marks the click as consumed, so no other handler sees it.
      return true;
   }
}
