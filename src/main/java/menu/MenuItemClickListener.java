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
      // The text is the id of a registered reader action, which runs the item's command; an
      // unknown id runs nothing.
      app.voice.ActionBase action = controller.getHost().actionMap.get(controller.menuItemTexts.get(menuItem));
      if (action != null) {
         action.checkAndRun();
      }
      // Returning true marks the click as consumed, so no other handler sees it.
      return true;
   }
}
