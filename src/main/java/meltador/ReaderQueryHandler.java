/*
 * Answers string-named queries from the reader with a single Object read from the playback
 * singletons; an unmatched service name yields null, and primitive answers come back boxed as
 * Integer or Boolean. Most cases pass the data string straight through as a key or argument. The
 * class is a lazily built singleton with the same double-checked getInstance and static reset as
 * the message handler.
 */
package meltador;

import app.tts.control.PlaybackState;
import app.tts.control.ReaderSession;
import app.tts.control.VoiceController;

import ttsmodel.TtsChapter;

import ttsapi.TtsEngine;

import util.CidUtils;

import renrovel.ToneMenuController;

public class ReaderQueryHandler {

    public static ReaderQueryHandler instance;

    public static ReaderQueryHandler getInstance() {
        if (instance == null) {
            synchronized (ReaderQueryHandler.class) {
                if (instance == null) {
                    instance = new ReaderQueryHandler();
                }
            }
        }
        return instance;
    }

    public Object handleQuery(String service, String data) {
        Object result = null;
        switch (service) {
            // Both engine-backed queries return null when VoiceController has no engine attached.
            case "READER_GET_MSG_PAY_PREVIEW_CHAPTER":
                VoiceController ctrl = VoiceController.getInstance();
                if (ctrl.engine != null) {
                    result = ctrl.engine.getPayPreviewChapter(ctrl.currentIndex);
                }
                break;

            case "READER_GET_MSG_CURRENT_CHAPTER_CATALOGS":
                TtsEngine engine = VoiceController.getInstance().engine;
                if (engine != null) {
                    result = engine.getChapterCatalogs();
                }
                break;

            case "READER_GET_LETTER_PROGRESS_INFO":
                // The data string is the lookup key; whatever lookupWord returns, including null,
                // is passed back unchanged.
                result = ReaderSession.getInstance().lookupWord(data);
                break;

            case "READER_GET_MSG_READ_BOOK_INFO":
                result = ReaderSession.getInstance().buildBookInfo();
                break;

            case "READER_GET_IS_VOICE_DATA":
                result = ReaderSession.getInstance().containsKey(data);
                break;

            case "READER_GET_MSG_TONE_TEXT":
                result = ToneMenuController.getInstance().getCurrentToneName();
                break;

            case "READER_GET_MSG_CURRENT_CHAPTER_NAME":
                result = VoiceController.getInstance().getCurrentAudioPath();
                break;

            case "READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE":
                result = VoiceController.getInstance().getCurrentSentence();
                break;

            case "READER_GET_MSG_CURRENT_CHAPTER_INDEX":
                // Boxed Integer of the controller's current index, read without any range check.
                result = VoiceController.getInstance().currentIndex;
                break;

            case "READER_GET_MSG_CURRENT_CHAPTER_CID":
                result = VoiceController.getInstance().getCurrentText();
                break;

            case "READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME":
                TtsChapter entry = PlaybackState.getInstance().currentChapter;
                // -1 is the answer when no chapter is current; otherwise duration / 5 with integer
                // division, so 1003 gives 200, matching the max progress the message handler sends
                // for the same chapter.
                result = -1;
                if (entry != null) {
                    result = entry.duration / 5;
                }
                break;

            case "READER_GET_HAS_NEXT_DATA":
                boolean hasData = VoiceController.getInstance().loadAndWait(data);
                result = hasData;
                break;

            case "READER_GET_MSG_IS_WORD_IN_PAGE":
                boolean isWord = VoiceController.getInstance().isCurrentDownloaded();
                result = isWord;
                break;

            case "READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP":
                boolean canJump = VoiceController.getInstance().isNearbyDownloaded();
                result = canJump;
                break;

            case "READER_GET_MSG_IS_SAME_BOOK":
                // The reader's voice session holds the book the player asks about (asking the
                // player's ReaderState again would only come back here).
                app.reader.ReadProgress readerBook = ReaderSession.getInstance().bookInfo;
                // False when the session has no book; TextUtils.equals treats two nulls as equal,
                // so a book whose id is null matches when the player's book id is also null.
                result = readerBook != null && android.text.TextUtils.equals(readerBook.id,
                        reader.playback.ReaderState.getInstance().getBookId());
                break;

            case "READER_GET_TONE_SELECTED_INFO":
                result = ReaderSession.getInstance().getQualityInfo();
                break;

            case "READER_GET_SPEED_SELECTED_INFO":
                result = ReaderSession.getInstance().getSdkLevel();
                break;
        }
        return result;
    }

    /**
     * Clears only the static field, so the next getInstance call creates a new handler.
     */
    public void reset() {
        instance = null;
    }
}
