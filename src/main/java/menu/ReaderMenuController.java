package menu;

import android.view.MenuItem;

import bridge.AdBridge;

import app.book.ChapterInfo;
import book.BookModel;
import app.book.BookCatalog;

import reader2.ReaderHost;

import util.CidUtils;


import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.ReaderManager;

import app.reader.ReadProgress;

import app.reader.controller.ReaderController;

import reader.text.view.ReaderTextPageView;

import app.reader.controller.ReaderApp;

import reader.repository.ReaderEngine;

/**
 * Links a ReaderEngine to its menu and keeps the text shown for each menu item.
 */
public final class ReaderMenuController {
    public ReaderEngine host;
    public int pendingIndex;
    public final HashMap<MenuItem, String> menuItemTexts;

    public ReaderMenuController(ReaderEngine readerEngine) {
        host = readerEngine;
        // Registers this controller on the engine, so the engine can reach it once construction
        // finishes.
        host.menuController = this;
        menuItemTexts = new HashMap<>();
        // This listener is not stored or attached anywhere here.
        new MenuItemClickListener(this);
    }

    /**
     * The reader's exit: stops any running voice playback, records the current reading position and
     * hands it to the host's exit hook (add-to-shelf guide). If any required piece is missing or the
     * host does not take over, the reader activity is finished.
     */
    public final void restartVoicePlayback() {
        ReaderApp instance = (ReaderApp) ZLibrary.Instance();
        if (instance != null) {
            FBReader reader = instance.getReader();
            FBReader currentReader = instance.getReader();
            // The activity must exist and must not be finishing before the host is handed
            // it.
            if (currentReader != null && !currentReader.getActivity().isFinishing() && reader != null) {
                AdBridge adBridge = ReaderManager.getInstance(reader.getActivity()).launcher;
                if (adBridge != null) {
                    ReaderController readerController = (ReaderController) ReaderHost.instance;
                    if (readerController != null) {
                        if (readerController.voicePlayManager != null) {
                            VoicePlayManager playManager = readerController.voicePlayManager;
                            // Stopping only when not already stopped prevents a second
                            // onVoiceStopped notification for a player that is already idle.
                            if (playManager.getState() != VoicePlayManager.State.STOP) {
                                playManager.setState(VoicePlayManager.State.STOP);
                                adBridge.onVoiceStopped();
                                playManager.releaseIfStopped();
                            }
                        }
                        if (readerController.book != null) {
                            // Position fields are filled only when a page view exists. Otherwise
                            // the host receives the book info as createBookInfo returned it.
                            ReadProgress bookInfo = readerController.book.createBookInfo();
                            ReaderTextPageView pageView = readerController.getCurrentModel();
                            if (pageView != null) {
                                int chapterIndex = pageView.currentPage.chapterIndex;
                                String curPageOffset = pageView.getPositionString();
                                bookInfo.chapterIndex = chapterIndex;
                                bookInfo.chapterOffset = curPageOffset;
                                bookInfo.extraText = CidUtils.toCid(chapterIndex);
                                BookModel bookModel = pageView.textModel;
                                if (bookModel != null) {
                                    bookInfo.percentage = bookModel.getProgress(chapterIndex, curPageOffset);
                                    BookCatalog bookDirectory = bookModel.bookDirectory;
                                    // The bounds check keeps getChapter from being called with an
                                    // index outside the chapter list. For example, index 5 in a
                                    // list of 5 chapters is skipped.
                                    if (bookDirectory != null && chapterIndex >= 0) {
                                        if (chapterIndex < bookDirectory.chapters.size()) {
                                            ChapterInfo chapter = bookDirectory.getChapter(chapterIndex);
                                            if (chapter != null) {
                                                bookInfo.chapterName = chapter.chapterName;
                                            }
                                        }
                                    }
                                }
                            }
                            // A true result means the host started its guide, so the method returns
                            // here and never reaches finishActivity.
                            if (adBridge.showAddToShelfOnExit(reader.getActivity(), bookInfo, readerController.bookInited)) {
                                FBReader activeReader = instance.getReader();
                                if (activeReader != null) {
                                    activeReader.leaveReader(true);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
                // The host did not take over, so the reader is closed.
                instance.finishActivity();
            }
        }
    }

    public final ReaderEngine getHost() {
        return host;
    }

    /**
     * Returns null when there is no ReaderApp instance.
     */
    public final org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget getView() {
        ReaderApp instance = (ReaderApp) ZLibrary.Instance();
        if (instance != null) {
            return instance.getWidget();
        }
        return null;
    }
}
