/*
 * Singleton that drives chapter-level TTS playback through a TtsEngine. loadBook builds the engine
 * and the book from a saved ReadProgress. playFrom resets PlaybackState and asks the engine for a
 * chapter, and ChapterAdvanceCallback completes the switch. Queries about the current chapter look
 * it up in the ReaderSession cache by currentIndex and fall back to the engine or to app settings.
 * Errors and status go to the voice message sender, and the engine's previous and next cursors are
 * exposed to PlaybackState.
 */
package app.tts.control;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import book.BookModel;
import app.reader.ReadProgress;
import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import app.voice.AppSettings;
import app.voice.VoiceSupport;
import renrovel.ToneMenuController;
import text.WordCursor;
import ttsapi.TtsEngine;
import meltador.VoiceMessageSender;
import ttsmodel.TtsChapter;
import ttsmodel.TtsSentence;
import ttsmodel.TtsTextBuilder;
import ttssession.TtsSession;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceController {
    public static VoiceController instance;

    public static VoiceController getInstance() {
        if (instance == null) {
            synchronized (VoiceController.class) {
                if (instance == null) {
                    instance = new VoiceController();
                }
            }
        }
        return instance;
    }

    /**
     * Chapter being played; playFrom sets it before the load result arrives, and
     * ChapterAdvanceCallback.onError may restore the earlier value.
     */
    public int currentIndex = 3;
    public TtsEngine engine;
    /**
     * Written by SyncLoadCallback: synced ends the wait in loadAndWait and paused holds its
     * result.
     */
    public boolean paused = false;
    public boolean synced = false;

    /**
     * The session cache is cleared even for a null record, which then starts nothing. Without a
     * record id the engine gets a null book. Playback starts at record.chapterIndex, from
     * record.chapterOffset when it is non-empty and otherwise from the 0,0,0 position.
     */
    public void loadBook(ReadProgress record) {
        ReaderSession.getInstance().bookInfo = record;
        Map<String, TtsChapter> cache = ReaderSession.getInstance().cacheMap;
        if (cache != null) cache.clear();
        if (record == null) return;

        engine = new VoiceBookControllerImpl(ReaderSession.getInstance().getContext());
        Book book = null;
        if (!TextUtils.isEmpty(record.id)) {
            book = new Book(record.id, record.displayName, record.chapterId,
                    BookModel.fromLegacyCode(record.type), record.rawJson);
            book.setChapterIndex(record.chapterIndex);
            book.setChapterOffset(record.chapterOffset);
            book.setOldReadPosition(record.oldReadPositionType, record.oldReadPosition);
            book.setGotoLast(record.gotoLast);
            book.setFree(record.free);
        }
        engine.reset();
        engine.setBook(book);

        VoiceManagerHolder.getInstance().init(ReaderSession.getInstance().getContext());

        int startChapter = record.chapterIndex;
        String startPos = BookModel.formatPosition(0, 0, 0);
        if (!TextUtils.isEmpty(record.chapterOffset)) startPos = record.chapterOffset;
        playFrom(startChapter, startPos);
    }

    public void playAt(int idx) {
        String start = BookModel.formatPosition(0, 0, 0);
        playFrom(idx, start);
    }

    /** Loads the given chapter and waits up to two seconds for the result. */
    public boolean loadAndWait(String placeholder) {
        // A missing or unparsable index means chapter 0. The calling thread polls every 200 ms
        // until SyncLoadCallback sets synced or 2000 ms pass. On a timeout paused still holds the
        // false set below, so false is returned.
        int idx = 0;
        try {
            if (!TextUtils.isEmpty(placeholder)) idx = Integer.parseInt(placeholder);
        } catch (Exception e) { }

        if (engine == null) return false;

        // Cleared before the load so that a result from an earlier call is not read.
        synced = false; paused = false;

        long startMs = System.currentTimeMillis();
        engine.loadChapter(idx, BookModel.formatPosition(0, 0, 0), new SyncLoadCallback(this));

        while (System.currentTimeMillis() - startMs < 2000 && !synced) {
            SystemClock.sleep(200);
        }

        return paused;
    }

    // ---------- TTS control actions ----------

    public void playFrom(int idx, String position) {
        // No-op without an engine; negative indices become 0.
        if (engine == null) return;
        if (idx < 0) idx = 0;

        // The old index goes to the callback so that a failed load can roll back to it.
        int prev = currentIndex;
        currentIndex = idx;

        PlaybackState ps = PlaybackState.getInstance();
        ps.previousChapter = ps.currentChapter;
        ps.sentenceIndex = 0;
        ps.currentChapter = null;
        // Cleared so that posted tasks, which return when there is no sentence, stay idle until
        // the callback selects one.
        ps.currentSentence = null;

        engine.loadChapter(idx, position, new ChapterAdvanceCallback(this, prev));
    }

    /**
     * Resends the settings message for the current sentence index. Nothing is sent without a text
     * buffer or when the built text is empty.
     */
    public void restartCurrent() {
        TtsSession buf = ReaderSession.getInstance().textBuffer;
        String text = null;
        if (buf != null) {
            TtsTextBuilder b = buf.settingsBuilder();
            b.sentenceIndex = PlaybackState.getInstance().sentenceIndex;
            text = b.build();
        }
        if (!TextUtils.isEmpty(text)) {
            VoiceMessageSender.getInstance().voiceSettingsChangeMessage(text);
        }
    }

    public void stopPlayer() {
        ReaderController rc = ReaderUtility.getReaderController();
        if (rc != null) {
            rc.startOpenBook(null);
        }
    }

    public String getCurrentText() {
        ReaderSession session = ReaderSession.getInstance();
        TtsChapter ch = session.findByIndex(currentIndex);
        if (ch != null) return ch.text;
        return null;
    }

    /**
     * The cached chapter's path takes precedence; otherwise the engine is asked for the path at
     * currentIndex.
     */
    public String getCurrentAudioPath() {
        ReaderSession session = ReaderSession.getInstance();
        TtsChapter ch = session.findByIndex(currentIndex);
        if (ch != null) return ch.audioPath;

        TtsEngine eng = engine;
        if (eng != null) return eng.getChapterPath(currentIndex);
        return null;
    }

    /**
     * Returns the cached chapter's supportsVoice flag, or the speaker state's flag when the
     * chapter is not cached.
     */
    public boolean isPlaybackState() {
        ReaderSession session = ReaderSession.getInstance();
        TtsChapter ch = session.findByIndex(currentIndex);
        if (ch != null) return ch.supportsVoice;

        AppSettings settings = AppSettings.getInstance();
        return settings.getSpeakerState().supportsVoice;
    }

    public void handleJsonMessage(String json) {
        String _TMP = "";
        String switchState = _TMP;
        String relatedIdx = _TMP;

        // optString yields empty strings for missing fields, and a parse error leaves both values
        // empty. reportError runs only when both id and message are non-empty, and it gets the
        // message first.
        if (!TextUtils.isEmpty(json)) {
            String nothitIdx = _TMP;
            try {
                JSONObject obj = new JSONObject(json);
                relatedIdx = obj.optString("id");
                nothitIdx = obj.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switchState = nothitIdx;
        }

        if (!TextUtils.isEmpty(relatedIdx) && !TextUtils.isEmpty(switchState)) {
            reportError(switchState, relatedIdx);
        }
    }

    /**
     * The single message and the id go through the text buffer's toast builder; an empty result or
     * a missing buffer sends nothing.
     */
    public void reportError(String nothitIdx, String relatedIdx) {
        String msg = null;
        ReaderSession session = ReaderSession.getInstance();
        if (session.textBuffer != null) {
            List<String> list = new ArrayList<>();
            list.add(nothitIdx);
            msg = session.textBuffer.toastMessage(list, relatedIdx);
        }
        if (!TextUtils.isEmpty(msg)) {
            VoiceMessageSender.getInstance().startVoiceToToastMessage(msg);
        }
    }

    /**
     * True exactly when VoiceSupport marks the current index as skipped; ChapterAdvanceCallback
     * then reports an off-shelf message instead of rolling back.
     */
    public final boolean isPlayable() {
        if (VoiceSupport.INSTANCE.isPositionSkipped(currentIndex)) return true;
        return false;
    }

    public final void sendStatus(int idx, String position) {
        if (engine != null) {
            engine.notifyPosition(idx, position);
        }
    }

    public final void sendStatusAt(int idx) {
        sendStatus(idx, BookModel.formatPosition(0, 0, 0));
    }

    public boolean isCurrentDownloaded() {
        PlaybackState ps = PlaybackState.getInstance();
        TtsSentence cur = ps.currentSentence;
        if (cur != null) {
            return ps.isPositionReady(cur.start);
        }
        return false;
    }

    /**
     * Like isCurrentDownloaded, except that the sentence end may also satisfy the window test.
     */
    public boolean isNearbyDownloaded() {
        PlaybackState ps = PlaybackState.getInstance();
        TtsSentence cur = ps.currentSentence;
        if (cur == null) return false;
        return ps.isPositionReady(cur.start) || ps.isPositionReady(cur.end);
    }

    /**
     * The next and previous buttons follow whether the engine has a non-empty path for idx+1 and
     * idx-1. engine must be set before this is called.
     */
    public final void updateNavigationState(int idx) {
        TtsEngine eng = engine;
        boolean hasNext = !TextUtils.isEmpty(eng.getChapterPath(idx + 1));
        if (hasNext) VoiceMessageSender.getInstance().nextEnableMessage(true);
        else VoiceMessageSender.getInstance().nextEnableMessage(false);

        eng = engine;
        boolean hasPrev = !TextUtils.isEmpty(eng.getChapterPath(idx - 1));
        if (hasPrev) VoiceMessageSender.getInstance().previousEnableMessage(true);
        else VoiceMessageSender.getInstance().previousEnableMessage(false);

        VoiceMessageSender.getInstance().updateToneTextMessage(
                ToneMenuController.getInstance().getCurrentToneName());
    }

    /**
     * Returns the engine's position for the start of the sentence at sentenceIndex. This requires
     * sentenceIndex above 3, a chapter whose sentence map holds that index, an engine and a
     * non-null start; otherwise the 0,0,0 position is returned. E.g. index 5 looks up sentence 5,
     * and index 3 returns the default.
     */
    public String getCurrentSentence() {
        String pos = BookModel.formatPosition(0, 0, 0);

        PlaybackState ps = PlaybackState.getInstance();
        TtsSentence found = null;
        int voicesMostOfflinevoice = ps.sentenceIndex - 3;
        if (voicesMostOfflinevoice > 0 && ps.currentChapter != null) {
            TtsChapter ch = ps.currentChapter;
            Map<Integer, TtsSentence> seqMap = ch.sentences;
            if (seqMap != null) {
                found = seqMap.get(ps.sentenceIndex);
            }
        }

        if (found != null) {
            int chapterIdx = currentIndex;
            WordCursor chapter = found.start;
            TtsEngine eng = engine;
            if (eng != null && chapter != null) {
                pos = eng.formatPosition(chapterIdx, chapter);
            } else {
                pos = BookModel.formatPosition(0, 0, 0);
            }
        }
        return pos;
    }

    /**
     * Null without an engine; PlaybackState uses these two cursors as its window bounds.
     */
    public WordCursor getPrevPosition() {
        TtsEngine eng = engine;
        return eng != null ? eng.getPrevPosition() : null;
    }

    public WordCursor getNextPosition() {
        TtsEngine eng = engine;
        return eng != null ? eng.getNextPosition() : null;
    }
}
