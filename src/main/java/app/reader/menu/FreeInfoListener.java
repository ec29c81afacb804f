package app.reader.menu;

import android.view.View;

import app.reader.controller.ReaderController;

/**
 * The chapter menu's retry button (its catalog failed to load): loads the book's directory again.
 */
public class FreeInfoListener implements View.OnClickListener {
    public final MenuViewController host;

    public FreeInfoListener(MenuViewController host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ReaderController reader = host.reader;
        // loadDirectory needs all three. If any is missing, the tap does nothing.
        if (reader != null && reader.book != null && reader.mainView != null) {
            reader.loadDirectory(v.getContext(), reader.book.getNovelId(), reader.book, reader.mainView.textModel);
        }
    }
}
