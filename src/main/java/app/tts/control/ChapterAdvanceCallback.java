/*
 * TtsCallback for VoiceController.playFrom. On success it makes the loaded chapter current in
 * PlaybackState, selects its stored sentence, sends the chapter message, may switch tone settings
 * and preloads both neighbouring chapters. On failure it shows a charge menu, reports an off-shelf
 * message, or rolls back to the chapter that was current before the load. Both paths end by
 * updating the next and previous buttons.
 */
package app.tts.control;

import android.content.Context;
import android.text.TextUtils;

import book.BookModel;
import app.reader.misc.TtsSettings;
import app.voice.AppSettings;
import app.bridge.SpeakerState;
import renrovel.ToneMenuController;
import ttsapi.TtsCallback;
import meltador.TtsGuideConstants;
import meltador.VoiceMessageSender;
import ttsmodel.TtsChapter;
import ttsmodel.TtsChapterInfo;

public class ChapterAdvanceCallback implements TtsCallback {

    /**
     * Index that was current before the load; onError restores VoiceController.currentIndex to it.
     */
    public final int chapterIndex;
    public final VoiceController controller;

    public ChapterAdvanceCallback(VoiceController ctrl, int idx) { controller = ctrl; chapterIndex = idx; }

    @Override
    public void onSuccess(int idx) {
        ReaderSession session = ReaderSession.getInstance();
        String textToSpeak = null;

        // Without the cache map and the text buffer, textToSpeak stays null and only the
        // navigation update runs.
        if (session.cacheMap != null && session.textBuffer != null) {
            // findByIndex may return null, so the chapter.info access below checks for it.
            TtsChapter chapter = session.findByIndex(idx);
            PlaybackState ps = PlaybackState.getInstance();
            // Assigned even when findByIndex returns null, which clears the current chapter.
            ps.currentChapter = chapter;

            if (chapter != null && chapter.info != null) {
                TtsChapterInfo info = chapter.info;
                ps.selectSentence(String.valueOf(info.sentenceIndex));
            }

            textToSpeak = session.textBuffer.chapterMessage(chapter);
        }

        if (!TextUtils.isEmpty(textToSpeak)) {
            ToneMenuController tm = ToneMenuController.getInstance();
            if (tm.enabled) {
                if (VoiceController.getInstance().isPlaybackState()) {
                    AppSettings settings = AppSettings.getInstance();
                    SpeakerState spk = settings.getSpeakerState();
                    int onlineCount = settings.getVoiceCount(true);
                    int offlineCount = settings.getVoiceCount(false);

                    // Tone switching needs at least one online or offline voice or an available
                    // speaker, plus either auto-select or no stored manual selection (-1 for
                    // key_tts_last_hand_select_type in NOVEL_SP_READER).
                    if (((onlineCount + offlineCount) > 0 || spk.available)
                            && (settings.isAutoSelect() || -1 == settings.context
                            .getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getInt("key_tts_last_hand_select_type", -1))) {
                        tm.setAiChecked(true);
                        TtsSettings.setOfflineType(TtsSettings.isOnlineType());
                        VoiceController.getInstance().restartCurrent();
                    }
                }

                VoiceMessageSender.getInstance().updateToneTextMessage(ToneMenuController.getInstance().getCurrentToneName());
            }

            VoiceMessageSender.getInstance().startVoiceToTtsMessage(textToSpeak);

            // The neighbour preloads only enable the navigation buttons when they succeed.
            String nextStart = BookModel.formatPosition(0, 0, 0);
            if (controller.engine != null) {
                controller.engine.loadChapter(idx + 1, nextStart, new PreloadNextCallback(controller));
                controller.engine.loadChapter(idx - 1, nextStart, new PreloadPrevCallback(controller));
            }
        }
        controller.updateNavigationState(idx);
    }

    @Override
    public void onError(int errorCode, int failedIdx) {
        if (errorCode == 1 || errorCode == 2) {
            VoiceMessageSender.getInstance().showChargeMenuMessage();
        } else if (controller.isPlayable()) {
            controller.reportError("因部分内容不符合国家相关法律法规要求，本章已下架",
                    TtsGuideConstants.guideTtsIdOffShelf);
        } else {
            // Roll back to the index and chapter saved by playFrom, resend the page state and
            // report the failure.
            controller.currentIndex = chapterIndex;
            PlaybackState ps = PlaybackState.getInstance();
            ps.currentChapter = ps.previousChapter;
            ReaderActions.getInstance().sendPageState();
            VoiceMessageSender.getInstance().loadChapterFailMessage();
        }
        // Uses failedIdx, the index that was being loaded, not the restored chapterIndex.
        controller.updateNavigationState(failedIdx);
    }
}
