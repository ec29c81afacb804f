/*
 * Routes reader events, each named by a string, to the shared playback singletons: most cases
 * forward or lightly parse the data string and call one method on ReaderActions, VoiceController,
 * PlaybackState, ReaderSession or ToneMenuController. The handler keeps no state of its own, and
 * reset drops the static reference so the next getInstance builds a new one. handleMessage returns
 * true for seven events (next, previous, release all, start voice, speech progress, chapter source
 * id, word index) and false for every other one, including names no case matches.
 */
package meltador;

import android.text.TextUtils;

import app.tts.control.PlaybackState;
import app.tts.control.ReaderActions;
import app.tts.control.ReaderSession;
import app.tts.control.VoiceController;

import ttsmodel.TtsChapter;

import renrovel.SpeedMenu;
import renrovel.ToneMenuController;
import renrovel.ToneSwitchCallback;

import app.reader.ReadProgress;

public class ReaderMessageHandler {

    public static ReaderMessageHandler instance;

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static ReaderMessageHandler getInstance() {
        if (instance == null) {
            synchronized (ReaderMessageHandler.class) {
                if (instance == null) {
                    instance = new ReaderMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * A null event throws NullPointerException from the string switch, since there is no default
     * case to catch it.
     */
    public boolean handleMessage(String event, String data) {
        boolean stop = false;
        switch (event) {
            case "READER_MSG_HIDE_MAIN_MENU_VIEW":
                ReaderActions.getInstance().stopReading();
                break;
            case "READER_MSG_PLAY_NEXT":
                ReaderActions.getInstance().nextPage();
                stop = true;
                break;
            case "READER_MSG_RELOAD_BOOK":
                VoiceController.getInstance().stopPlayer();
                break;
            case "READER_MSG_PLAY_PREVIOUS":
                ReaderActions.getInstance().previousPage();
                stop = true;
                break;
            case "READER_MSG_START_OLD_VOICE":
                ReaderActions.getInstance().refreshReader();
                break;
            case "READER_MSG_TYPE_RELEASE_ALL":
                ReaderActions.getInstance().clearSession();
                stop = true;
                break;
            case "READER_MEG_DISABLE_TURN_PAGE":
                PlaybackState.getInstance().started = false;
                PlaybackState.getInstance().lastTick = System.currentTimeMillis();
                break;
            case "READER_MSG_RESET_AND_REPAINT":
                ReaderSession.getInstance().pausePlayback();
                break;
            case "READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST":
                VoiceController.getInstance().updateNavigationState(VoiceController.getInstance().currentIndex);
                break;
            case "READER_MEG_CLOSE_READER":
                ReaderSession.getInstance().finishReader();
                break;
            case "READER_MSG_START_CHAPTER_INDEX":
                // Data must parse as a non-negative int: "12" calls setPage(12), "-3" is skipped
                // by the check below, and "abc" or null make parseInt throw, leaving -1, so no
                // page is set.
                int index = -1;
                try {
                    index = Integer.parseInt(data);
                } catch (Exception exception) {
                    // invalid input keeps the index at -1
                }
                if (index >= 0) {
                    ReaderActions.getInstance().setPage(index);
                }
                break;
            case "READER_MSG_TYPE_START_VOICE":
                // Null or empty data, and JSON that fromJson turns into null, leave the book info
                // unchanged, yet the case still returns true.
                if (!TextUtils.isEmpty(data)) {
                    ReadProgress entry = ReadProgress.fromJson(data);
                    if (entry != null) {
                        ReaderActions.getInstance().setBookInfo(entry);
                    }
                }
                stop = true;
                break;
            case "READER_MSG_SYNC_SPEECH_PROGRESS":
                PlaybackState.getInstance().skipBy(data);
                stop = true;
                break;
            case "READER_MSG_STORE_POSITION":
                // The chapter index and sentence are read before the engine check, so
                // getCurrentSentence runs even when no engine is attached and nothing is stored.
                VoiceController ctrl = VoiceController.getInstance();
                int chapterIdx = ctrl.currentIndex;
                String position = ctrl.getCurrentSentence();
                if (ctrl.engine != null) {
                    ctrl.engine.storePosition(chapterIdx, position);
                }
                break;
            case "READER_MSG_CHANGE_SYNTHESIZER_DATA":
                ToneMenuController.getInstance().onRoleSelected(data);
                break;
            case "READER_MSG_GOTO_POSITION":
                ReaderActions.getInstance().sendPageState();
                break;
            case "READER_MSG_SHOW_TONE_MENU":
                ToneMenuController.getInstance().initViews(Boolean.parseBoolean(data));
                break;
            case "READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE":
                ToneMenuController toneMenu = ToneMenuController.getInstance();
                // The listener is built lazily so the call below always has a target; later events
                // reuse the same instance.
                if (toneMenu.switchListener == null) {
                    toneMenu.switchListener = new ToneSwitchCallback(toneMenu, null);
                }
                toneMenu.switchListener.onPositionChanged(3, 0);
                break;
            case "READER_MSG_PLAY_MESSAGE":
                VoiceController.getInstance().handleJsonMessage(data);
                break;
            case "READER_MSG_SHOW_TTS_SPEED_MENU":
                new SpeedMenu().attachSpeedMenu();
                break;
            case "READER_MSG_SYNC_CHAPTER_SRCID":
                PlaybackState state = PlaybackState.getInstance();
                // pendingIndex is forced to -1 first, so the comparison below is true for any
                // found chapter whose max progress is not -1, and the message is sent even when
                // the value equals the previous one.
                state.pendingIndex = -1;
                state.finished = false;
                TtsChapter chapterEntry = null;
                if (ReaderSession.getInstance().cacheMap != null) {
                    // A null cache map or an unknown source id leaves chapterEntry null, which
                    // clears currentChapter and keeps max progress at -1, so nothing is sent.
                    chapterEntry = ReaderSession.getInstance().cacheMap.get(data);
                }
                state.currentChapter = chapterEntry;
                int maxProgress = -1;
                if (chapterEntry != null) {
                    // Integer division: a duration of 1003 gives 200, which becomes pendingIndex
                    // and is sent as "200"; the query handler's total-time answer uses the same
                    // division.
                    maxProgress = chapterEntry.duration / 5;
                }
                if (maxProgress != state.pendingIndex) {
                    state.pendingIndex = maxProgress;
                    VoiceMessageSender.getInstance().maxProgressChangedMessage(String.valueOf(maxProgress));
                }
                stop = true;
                break;
            case "READER_MSG_SYNC_WORD_INDEX":
                PlaybackState.getInstance().selectSentence(data);
                stop = true;
                break;
            case "READER_MEG_PLAY_STATUS_CHANGED":
                ReaderActions.getInstance().handleCommand(data);
                break;
        }
        return stop;
    }

    /**
     * Only the static reference is cleared; holders of the old object can still use it, and the
     * next getInstance creates a separate handler.
     */
    public void reset() {
        instance = null;
    }
}
