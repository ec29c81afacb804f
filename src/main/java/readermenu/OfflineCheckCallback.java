package readermenu;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.ReadProgress;
import readercallback.DownloadCallback;

/** The host's answer to the menu's offline query: a downloadable book gets its offline button
 * enabled, on the menu's UI thread. */
public class OfflineCheckCallback implements DownloadCallback {
    public final MainMenuView view;
    public final ReadProgress book;

    public OfflineCheckCallback(MainMenuView view, ReadProgress book) {
        this.view = view;
        this.book = book;
    }

    @Override
    public void onResult(boolean downloadable) {
        // A book that cannot be downloaded changes nothing; the button keeps its state.
        if (downloadable) {
            // Posted so the button changes on the view's UI thread whatever thread answers.
            view.post(view::enableOfflineButton);
        }
    }
}
