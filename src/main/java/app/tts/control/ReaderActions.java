package app.tts.control;

import android.text.TextUtils;

import app.reader.ReadProgress;
import app.reader.controller.ReaderController;
import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;
import app.voice.AppSettings;

import text.WordCursor;
import reader.text.element.TextElement;
import text.Paragraph;
import ttsmodel.TtsSentence;
import reader.text.element.TextWord;

import util.CidUtils;

import ttsmodel.TtsChapter;

import java.util.Map;

import ttsapi.TtsEngine;

import reader.util.ThreadUtils;
import reader.view.ShiftPageViewController;

import renrovel.ToneMenuController;

import meltador.ReaderMessageHandler;
import meltador.ReaderQueryHandler;
import meltador.VoiceMessageSender;

import org.geometerplus.android.fbreader.FBReader;

/**
 * A lazily created singleton that routes reader and voice commands between ReaderSession,
 * VoiceController, PlaybackState, ToneMenuController and VoiceMessageSender. saveState fills its
 * three public fields from VoiceController, and BookInfoUpdater later writes them into the
 * session's ReadProgress. clearSession tears the voice session down by nulling the other
 * singletons' static instances, so their next getInstance calls start fresh.
 */
public class ReaderActions {

    /**
     * Filled by saveState and read by BookInfoUpdater; pageText holds the current sentence, and
     * bookTitle holds VoiceController.getCurrentText.
     */
    public String bookTitle, pageText;
    public int pageIndex;
    public static ReaderActions instance;

    /**
     * state is compared with "3", "2" and "1"; any other value, null included, does nothing.
     */
    public void handleCommand(String state) {
        if (String.valueOf(3).equals(state)) {
            ToneMenuController toneController = ToneMenuController.getInstance();
            // Work runs only when a tone was enabled or a resume is pending.
            if (toneController.enabled || toneController.resumePending) {
                if (VoiceController.getInstance().isPlaybackState() && AppSettings.getInstance().isEnabled() && CidUtils.isContextReady(ShiftPageViewController.getContext())) {
                    // AppSettings.count wins when positive. Otherwise, and only when enabled is
                    // set, the two getCount results are summed: count 0 with counts 2 and 3 gives
                    // startAiTone(5, index).
                    int totalCount = AppSettings.getInstance().count;
                    if (totalCount <= 0) {
                        if (toneController.enabled) {
                            totalCount = AppSettings.getInstance().getCount(true) + AppSettings.getInstance().getCount(false);
                        }
                    }
                    if (totalCount > 0) {
                        toneController.startAiTone(totalCount, AppSettings.getInstance().getIndex(false));
                    }
                } else {
                    toneController.scheduleReset();
                }
                // Both flags are cleared on every path through this branch, so one request is
                // handled once.
                toneController.resumePending = false;
                toneController.enabled = false;
            }
        } else {
            if (String.valueOf(2).equals(state)) {
                // Besides the resume, prefetched is cleared and the session view refreshed.
                ToneMenuController.getInstance().onResume();
                PlaybackState state2 = PlaybackState.getInstance();
                state2.prefetched = false;
                ReaderSession controller = ReaderSession.getInstance();
                controller.refreshView();
            } else {
                if (String.valueOf(1).equals(state)) {
                    ToneMenuController.getInstance().onResume();
                }
            }
        }
    }

    /**
     * Returns true only when the voice is syncing, CidUtils reports support, a book is open,
     * readerClassName equals FBReader's class name, and PlaybackState has a current sentence.
     */
    public boolean isTextHit(Paragraph paragraph, int textOffset) {
        ReaderSession controller = ReaderSession.getInstance();
        boolean supported = controller.isSyncEnabled() && CidUtils.isSupported();
        boolean valid = false;
        if (supported) {
            ReaderSession controller2 = ReaderSession.getInstance();
            if (controller2.getBook() != null && "org.geometerplus.android.fbreader.FBReader".equals(controller2.readerClassName)) {
                valid = true;
            }
            if (valid) {
                PlaybackState state = PlaybackState.getInstance();
                TtsSentence sentence = state.currentSentence;
                if (sentence != null) {
                    // A cursor built on the paragraph and moved to textOffset is what gets
                    // compared with the sentence bounds.
                    WordCursor cursor = new WordCursor(paragraph);
                    cursor.setPosition(textOffset, 0);
                    // The word must lie in the current sentence's chapter, and within the
                    // sentence: not before its start and before its end.
                    if (cursor.getIndex() == sentence.chapterIndex && sentence.start != null && sentence.end != null
                            && !sentence.start.isAfter(cursor) && sentence.end.isAfter(cursor)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void flush() {
        VoiceMessageSender sender = VoiceMessageSender.getInstance();
        sender.exitVoiceMessage();
    }

    /**
     * Yields the word's text for a TextWord element, or "" for null, for any other element, or
     * when the position test fails.
     */
    public final String extractText(WordCursor range) {
        if (range == null) {
            return "";
        }
        // && binds before ||: the element is read when the cursor is neither at a paragraph start
        // nor at a paragraph end, or when it is at the start of the text but not its end.
        if (!range.isStartOfParagraph() && !range.isEndOfParagraph() || (!range.isEndOfText() && range.isStartOfText())) {
            TextElement element = range.getElement();
            if (element instanceof TextWord) {
                return ((TextWord) element).toString();
            }
        }
        return "";
    }

    /**
     * Double-checked creation under the class lock; the field is public, so other code can replace
     * or null it directly.
     */
    public static ReaderActions getInstance() {
        if (instance == null) {
            synchronized (ReaderActions.class) {
                if (instance == null) {
                    instance = new ReaderActions();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        VoiceMessageSender sender = VoiceMessageSender.getInstance();
        sender.dismissHoverMessage();
    }

    /**
     * Plays from the given index in VoiceController.
     */
    public void setPage(int index) {
        VoiceController controller = VoiceController.getInstance();
        controller.playAt(index);
    }

    public void setBookInfo(ReadProgress bookInfo) {
        VoiceController controller = VoiceController.getInstance();
        controller.loadBook(bookInfo);
    }

    /**
     * Reads the voice's current index and sentence and asks the session to open that page, which
     * may also reset ad state.
     */
    public void sendPageState() {
        VoiceController controller = VoiceController.getInstance();
        int pageIndex = controller.currentIndex;
        String content = controller.getCurrentSentence();
        ReaderSession controller2 = ReaderSession.getInstance();
        controller2.openPage(pageIndex, content);
    }

    public void stopReading() {
        MenuViewController controller = ReaderUtility.getMenuController();
        if (controller != null) {
            controller.hideMenu();
        }
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case, and false for null or anything
     * else.
     */
    public boolean readBoolFlag() {
        VoiceMessageSender sender = VoiceMessageSender.getInstance();
        String value = sender.isInBackMessage();
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean isRunning() {
        ReaderSession controller = ReaderSession.getInstance();
        return controller.isSyncEnabled();
    }

    /**
     * An empty or null message gives false before parsing.
     */
    public boolean readBooleanPref() {
        VoiceMessageSender sender = VoiceMessageSender.getInstance();
        String value = sender.isVoicePlayingMessage();
        if (!TextUtils.isEmpty(value)) {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public void restoreState() {
        VoiceController controller = VoiceController.getInstance();
        controller.restartCurrent();
    }

    /**
     * Posts with a zero delay, so the update runs later on ThreadUtils' worker, after this call
     * returns.
     */
    public void scheduleUpdate() {
        ThreadUtils.postDelayedElastic(new BookInfoUpdater(this), 0L);
    }

    /**
     * Each value is read from VoiceController's current getInstance result.
     */
    public void saveState() {
        VoiceController controller = VoiceController.getInstance();
        this.pageText = controller.getCurrentSentence();
        VoiceController controller2 = VoiceController.getInstance();
        this.pageIndex = controller2.currentIndex;
        VoiceController controller3 = VoiceController.getInstance();
        this.bookTitle = controller3.getCurrentText();
    }

    /**
     * The reader is closed only when both a reader controller and the FBReader activity exist.
     */
    public void refreshReader() {
        ReaderController controller = ReaderUtility.getReaderController();
        if (controller != null) {
            FBReader activity = ReaderUtility.getFBReader();
            if (activity != null) {
                activity.closeReader();
            }
        }
    }

    public void commit() {
        VoiceMessageSender sender = VoiceMessageSender.getInstance();
        sender.startToOpenPlayerMessage();
    }

    /**
     * No upper bound is checked; playAt and sendStatusAt get currentIndex + 1 as it is.
     */
    public void nextPage() {
        VoiceController controller = VoiceController.getInstance();
        int nextIndex = controller.currentIndex + 1;
        controller.playAt(nextIndex);
        controller.sendStatusAt(nextIndex);
    }

    public void previousPage() {
        VoiceController controller = VoiceController.getInstance();
        // At index 0 this gives -1, and nothing is played.
        int prevIndex = controller.currentIndex - 1;
        if (prevIndex >= 0) {
            controller.playAt(prevIndex);
            controller.sendStatusAt(prevIndex);
        }
    }

    /**
     * refreshView and the status send come first, while the singletons still exist.
     */
    public void clearSession() {
        ReaderSession controller = ReaderSession.getInstance();
        controller.refreshView();
        VoiceController controller2 = VoiceController.getInstance();
        controller2.sendStatus(controller2.currentIndex, controller2.getCurrentSentence());
        // Same object as controller, as long as getInstance returns the existing instance.
        ReaderSession session = ReaderSession.getInstance();
        Map<String, TtsChapter> cache = session.cacheMap;
        if (cache != null) {
            cache.clear();
        }
        session.bookInfo = null;
        ReaderSession.instance = null;
        // The engine is shut down before VoiceController.instance is dropped, while it can still
        // be reached.
        TtsEngine engine = VoiceController.getInstance().engine;
        if (engine != null) {
            engine.shutdown();
        }
        VoiceController.instance = null;
        // The current chapter and sentence are cleared on the old PlaybackState before its
        // instance is dropped.
        PlaybackState state = PlaybackState.getInstance();
        state.currentChapter = null;
        state.currentSentence = null;
        PlaybackState.instance = null;
        // The remaining helpers are released or reset, but their instances are kept.
        VoiceManagerHolder.getInstance().release();
        VoiceMessageSender.getInstance().reset();
        ReaderQueryHandler.getInstance().reset();
        ReaderMessageHandler.getInstance().reset();
    }

    /**
     * Starts PlaybackState's warm-up, and only while the voice is syncing.
     */
    public void stopPlayback() {
        ReaderSession controller = ReaderSession.getInstance();
        if (controller.isSyncEnabled()) {
            PlaybackState state = PlaybackState.getInstance();
            state.startWarmUp();
        }
    }
}
