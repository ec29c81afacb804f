/*
 * Handles the reader's add-to-bookshelf view result. When the book is already on the shelf, it
 * opens the bookshelf tab with source "reader" and then closes the reader through the engine's
 * exit action. If read-aloud is playing, it shows a guide asking the user to stop it instead. When
 * the book is not yet on the shelf, it adds the reading progress. In every case it then logs a
 * click event whose value is "goshelf" for true and "addshelf" for false.
 */
package novel.reader.popup;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import host.AppHost;

import novel.novel.sdk.shelf.base.ShelfManager;

import app.novel.browser2.NovelAppHelper;

import reader2.ReaderHost;

import app.voice.ActionBase;

import novel.stats.NovelUtils;
import reader.view.AutoScroll;

import app.reader.ReadProgress;

import reader.repository.ReaderEngine;

import reader.playback.ReaderState;

public class ReaderBookShelfListener implements NovelAddToBookShelfView.ShelfListener {
    @Override
    public void onAddResult(boolean result, ReadProgress readProgress) {
        if (result) {
            // 朗读播放中不要进入书架
            if (ReaderState.getInstance().isPlaying()) {
                Intent intent = new Intent(AppHost.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHost.getAppContext().startActivity(intent);
            } else {
                NovelHomeActivity.start(NovelAppHelper.getContext(),
                        "reader",
                        NovelHomeActivity.Tab.BOOKSHELF);


                // With no engine instance, only the bookshelf opens and the reader stays open.
                ReaderEngine readerEngine = (ReaderEngine) ReaderHost.instance;
                if (readerEngine != null) {
                    // Auto-scroll state is reset before exiting; exit runs with an empty argument
                    // array only if the action is registered and enabled.
                    AutoScroll.resetState();
                    Object object[] = new Object[0];
                    ActionBase exitAction = readerEngine.actionMap.get("exit");
                    if (exitAction != null && exitAction.isEnabled()) {
                        exitAction.execute(object);
                    }
                }
            }
        } else {
            ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(readProgress);
        }

        // Logged after either branch, so both adding and navigating produce one click event.
        NovelUtils.logDownloadEvent("novel", "click", "reader_setting", result ? "goshelf" : "addshelf", null);
    }
}
