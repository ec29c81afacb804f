/*
 * Runnable posted by PlaybackState.skipBy with a character offset into the current sentence. When
 * isReadyForPlay accepts the sentence start, it refreshes the view once and marks the chapter
 * finished near its last sentence. If the chapter is not finished, it asks for the next page once
 * the offset position passes a point a few words before the engine's previous position. It then
 * hands the offset to a progress handler chosen by shift-page mode.
 */
package app.tts.control;

import android.text.TextUtils;

import java.util.Map;

import util.CidUtils;
import reader.view.ShiftPageViewController;
import text.WordCursor;
import ttsmodel.TtsSentence;

public class AdvanceTask implements Runnable {

    public final int offset;
    public final PlaybackState state;

    public AdvanceTask(PlaybackState ps, int offset) {
        state = ps;
        this.offset = offset;
    }

    @Override
    public void run() {
        // Nothing runs, the progress handlers included, when there is no sentence or before
        // CidUtils reports ready.
        if (state.currentSentence == null || !CidUtils.isReady()) {
            return;
        }

        if (state.isReadyForPlay(state.currentSentence.start)) {
            state.started = true;
            if (!state.prefetched) {
                state.prefetched = true;
                ReaderSession.getInstance().refreshView();
            }
            boolean reachedEnd = state.finished;
            if (!reachedEnd) {
                if (state.currentSentence != null &&
                        state.currentChapter != null &&
                        state.currentChapter.sentences != null) {
                    TtsSentence ts = state.currentSentence;
                    Map<Integer, TtsSentence> seqMap = state.currentChapter.sentences;
                    int totalSentences = seqMap.keySet().size();
                    // Finished applies only to a sentence whose index is at least the map size
                    // minus one, with text of at most 3 characters or fewer than 3 characters left
                    // after offset; e.g. 10 sentences, index 9, length 20 and offset 18 leave 2,
                    // so the chapter is marked finished.
                    if (ts.index >= totalSentences - 1 &&
                            (state.currentSentence.text.length() <= 3 ||
                             state.currentSentence.text.length() - offset < 3)) {
                        reachedEnd = true;
                        state.finished = true;
                    }
                }
            }
            if (!reachedEnd) {
                // When no text comes back at the previous position, step to the end of the
                // previous paragraph and one word back before the three-word backoff below.
                WordCursor mergePos = VoiceController.getInstance().getPrevPosition();
                if (mergePos != null) {
                    WordCursor startPos = new WordCursor(mergePos);
                    String mergeText = ReaderActions.getInstance().extractText(startPos);
                    if (TextUtils.isEmpty(mergeText)) {
                        startPos.previousParagraph();
                        if (!startPos.isNull()) {
                            startPos.wordIndex = startPos.paragraph.elements.size();
                            startPos.charIndex = 0;
                        }
                        startPos.previousWord();
                    }
                    startPos.previousWord();
                    startPos.previousWord();
                    startPos.previousWord();
                    WordCursor targetPos = state.computePosition(offset);
                    if (targetPos != null && targetPos.isAfter(startPos)) {
                        state.triggerSync();
                    }
                }
            }
        } else {
            // Cleared so CheckTask, which needs started, does not sync.
            state.started = false;
        }
        if (!ShiftPageViewController.isEnabled()) {
            state.scheduleProgressUpdate(offset);
        } else {
            state.checkPlaybackPosition(offset);
        }
    }
}
