/*
 * Reader action that writes its stored index into the base style's line-space option. It then
 * flags the current chapter for re-layout, resets the cursor and refreshes the view. When
 * shift-page mode is on, it also refreshes the shift controller's list.
 */
package app.voice;

import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import reader.view.ShiftPageViewController;
import textstyle.TextStyleCollection;

public class ReadIndexAction extends ActionBase {
   public final int index;

   public ReadIndexAction(ReaderController ReaderController, int index) {
      super(ReaderController);
      this.index = index;
   }

   @Override
   public void execute(Object... params) {
      // Despite the field name, the value is the new line-space setting; the order matters because
      // the refresh below must see the updated option.
      TextStyleCollection.getInstance().getBaseStyle().lineSpaceOption.setValue(this.index);
      PageItem currentChapter = ReaderUtility.getCurrentChapter();
      if (currentChapter != null && currentChapter.active) {
         currentChapter.status = 2;
      }

      this.controller.getTextView().resetCurrentCursor();
      this.controller.refresh();
      // The list refresh runs only in shift-page mode; a null controller returns quietly after the
      // main view has already refreshed.
      if (ShiftPageViewController.isEnabled()) {
         ShiftPageViewController viewController = ReaderUtility.getShiftViewController();
         if (viewController == null) {
            return;
         }

         viewController.refreshList();
      }

   }
}
