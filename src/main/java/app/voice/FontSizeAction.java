/*
 * Reader action run after the font size option changes. It saves the new size in the reader's
 * private preferences. It then flags the current chapter so it is laid out again. Finally it
 * resets the text cursor and refreshes the controller so the view draws with the new size.
 */
package app.voice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import textstyle.TextStyleCollection;

public class FontSizeAction extends ActionBase {
   public FontSizeAction(ReaderController ReaderController, int value) {
      super(ReaderController);
   }

   @Override
   public void execute(Object... params) {
      int size = TextStyleCollection.getInstance().fontSizeOption.getValue();
      Activity activity = ReaderUtility.getFBReader();
      if (activity != null) {
         // The size is saved only when a reader activity exists; without one the preference keeps
         // its old value, but the view is still refreshed.
         SharedPreferences.Editor editor = activity.getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
         editor.putInt("now_text_size_sp", size);
         editor.apply();
      }

      PageItem currentChapter = ReaderUtility.getCurrentChapter();
      if (currentChapter != null && currentChapter.active) {
         // Only a chapter that is present and active gets status 2; any other chapter is left
         // untouched.
         currentChapter.status = 2;
      }

      this.controller.getTextView().resetCurrentCursor();
      this.controller.refresh();
   }
}
