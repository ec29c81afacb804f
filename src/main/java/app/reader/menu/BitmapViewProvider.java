/*
 * Declares one method that hands callers a view through getBitmapView.
 */
package app.reader.menu;

import android.view.View;

public interface BitmapViewProvider {
    View getBitmapView();
}
