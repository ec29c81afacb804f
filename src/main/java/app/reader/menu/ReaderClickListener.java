/*
 * On click, switches the source menu to its loading view and then starts loading the source list,
 * so the loading view is already set when the load begins.
 */
package app.reader.menu;

import android.view.View;

public class ReaderClickListener implements View.OnClickListener {
    public final MenuViewController reader;

    public ReaderClickListener(MenuViewController reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        this.reader.sourceMenu.showLoadingView();
        this.reader.loadSourceList();
    }
}
