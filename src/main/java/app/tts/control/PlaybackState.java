/*
 * Process-wide TTS reading state for the current chapter: the chapter and sentence, flags for view
 * refresh, chapter end and in-window status, and timestamps that throttle page syncs and time
 * ad-page waits. selectSentence and skipBy are the entry points. Each posts a CheckTask or
 * AdvanceTask that reads these fields and calls back into the checks here. Window tests compare
 * word cursors with VoiceController's previous and next positions.
 */
package app.tts.control;

import util.CidUtils;
import reader.view.ShiftPageViewController;
import reader.util.ThreadUtils;
import text.WordCursor;
import reader.text.element.TextElement;
import reader.text.element.TextWord;
import ttsapi.TtsEngine;
import meltador.VoiceMessageSender;
import ttsmodel.TtsChapter;
import ttsmodel.TtsSentence;

public class PlaybackState {
    public static PlaybackState instance;

    public static PlaybackState getInstance() {
        if (instance == null) {
            synchronized (PlaybackState.class) {
                if (instance == null) {
                    instance = new PlaybackState();
                }
            }
        }
        return instance;
    }

    /** Index of the sentence being read in the current chapter */
    public int sentenceIndex = 0;

    /**
     * Chapter that was current before the last playFrom; ChapterAdvanceCallback.onError restores
     * it.
     */
    public TtsChapter previousChapter;
    public TtsChapter currentChapter;

    /** Sentence being read */
    public TtsSentence currentSentence;

    public int pendingIndex = -1;

    /** Whether the reader view has been refreshed for the current sentence */
    public boolean prefetched = false;

    /** Time at which waiting on an ad page started, or -1 */
    public long pauseTimestamp = -1;

    /**
     * CheckTask syncs only when more than tickInterval ms have passed since lastTick.
     */
    public long lastTick = 0;
    public long tickInterval = 2000;

    /** True once reading has reached the last sentence of the current chapter */
    public boolean finished = false;

    /** Whether the reading position was inside the page on the last check */
    public boolean started;

    /** Time of the last triggerSync request */
    public long lastTimestamp;

    /**
     * Unparsable or negative input leaves all state unchanged. A valid index resets prefetched and
     * finished and posts a CheckTask at once. currentSentence is replaced only when a chapter map
     * exists, and it becomes null if the map has no such key.
     */
    public void selectSentence(String pageStr) {
        int pageNum = -1;
        try {
            pageNum = Integer.parseInt(pageStr);
        } catch (Exception ignored) { }

        if (pageNum < 0) return;

        sentenceIndex = pageNum;

        if (currentChapter != null && currentChapter.sentences != null) {
            currentSentence = currentChapter.sentences.get(pageNum);
        }

        prefetched = false;
        finished = false;
        ThreadUtils.postDelayedElastic(new CheckTask(this), 0);
    }

    /**
     * Negative or unparsable offsets are ignored. The absolute offset is reported in page blocks
     * before an AdvanceTask is posted; e.g. sentence offset 40 plus skip 7 gives block 9. With no
     * current sentence nothing is reported, but the task is still posted.
     */
    public void skipBy(String pageStr) {
        int skip = -1;
        try {
            skip = Integer.parseInt(pageStr);
        } catch (Exception ignored) { }

        if (skip < 0) return;

        int syncSkip = skip >= 0 && currentSentence != null
                ? toPageBlock(currentSentence.offset + skip) : -1;

        if (syncSkip != -1) {
            VoiceMessageSender.getInstance().progressChangedMessage(String.valueOf(syncSkip));
        }

        ThreadUtils.postDelayedElastic(new AdvanceTask(this, skip), 0);
    }

    /**
     * Convert character-index to displayed-page-block.
     * Each block is five characters.
     */
    public final int toPageBlock(int charCount) {
        // Integer division, so 0 to 4 map to block 0 and 12 maps to block 2.
        return charCount / 5;
    }

    /**
     * Handles reaching the next position while an ad page is shown.
     */
    public final void checkPlaybackPosition(int charOffset) {
        WordCursor prevPos = VoiceController.getInstance().getPrevPosition();
        WordCursor nextPos = VoiceController.getInstance().getNextPosition();
        WordCursor currentPos = computePosition(charOffset);

        // Acts only when the offset position and the previous position have equal getOffset values
        // and the offset position is at most two words further on.
        if (prevPos != null && currentPos != null && prevPos.getOffset() == currentPos.getOffset()) {
            if (currentPos.wordIndex - prevPos.wordIndex > 2) return;

            boolean adDetected = ReaderSession.getInstance().isAdPage();
            // Past the next position on an ad page, the first pass stores the time and later
            // passes return, posting a ResumeTask once more than 3000 ms have gone; off an ad page
            // the timestamp is reset to -1.
            if (currentPos.isAfter(nextPos)) {
                long now;
                if (adDetected) {
                    long waitStart = pauseTimestamp;
                    now = System.currentTimeMillis();
                    if (waitStart > 0) {
                        if (now - pauseTimestamp > 3000) {
                            // Still waiting after 3 s
                            ThreadUtils.runOnUiThread(new ResumeTask(this));
                        }
                        return;
                    }
                } else {
                    now = -1;
                }
                pauseTimestamp = now;
            }
        }
    }

    /**
     * Asks the engine for the next page at most once per 1000 ms, and not at all while
     * ReaderActions.readBoolFlag is true; lastTimestamp moves only when the 1000 ms window has
     * passed.
     */
    public final void triggerSync() {
        ReaderActions ra = ReaderActions.getInstance();
        if (ra.readBoolFlag()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastTimestamp > 1000) {
            System.currentTimeMillis();
            lastTimestamp = System.currentTimeMillis();
            TtsEngine engine = VoiceController.getInstance().engine;
            if (engine != null) {
                engine.nextPage();
            }
        }
    }

    /**
     * Refreshes the reader view on the UI thread.
     */
    public void startWarmUp() {
        if (CidUtils.isReady()) {
            ThreadUtils.runOnUiThread(new WarmUpTask(this));
        }
    }

    /**
     * Triggers a sync once the reading position has passed the previous
     * position while an ad page has been shown for more than 3 s.
     */
    public final void scheduleProgressUpdate(int charOffset) {
        WordCursor prevPos = VoiceController.getInstance().getPrevPosition();
        WordCursor currentPos = computePosition(charOffset);

        // Same guard as checkPlaybackPosition, but tested against the previous position. On an ad
        // page the first pass stores the time, passes within 3000 ms change nothing, and a later
        // pass calls triggerSync and resets the timestamp to -1; e.g. with the time stored at t, a
        // pass at t+2000 returns and one at t+3500 syncs.
        if (prevPos != null && currentPos != null && prevPos.getOffset() == currentPos.getOffset()) {
            if (currentPos.wordIndex - prevPos.wordIndex > 2) {
                return;
            }
            if (currentPos.isAfter(prevPos)) {
                boolean adDetected = ReaderSession.getInstance().isAdPage();
                long timestamp = -1;
                if (adDetected) {
                    if (pauseTimestamp > 0) {
                        if (System.currentTimeMillis() - pauseTimestamp <= 3000) {
                            return;
                        }
                        triggerSync();
                    } else {
                        timestamp = System.currentTimeMillis();
                    }
                }
                pauseTimestamp = timestamp;
            }
        }
    }

    /**
     * Like isPositionReady, but may use the visible item as the lower bound.
     */
    public final boolean isReadyForPlay(WordCursor currentPos) {
        WordCursor nextPos = VoiceController.getInstance().getNextPosition();
        WordCursor prevPos = VoiceController.getInstance().getPrevPosition();

        if (nextPos == null) nextPos = VoiceController.getInstance().getNextPosition();
        if (prevPos == null) prevPos = VoiceController.getInstance().getPrevPosition();

        // With neither engine cursor available, refresh the view once, guarded by prefetched.
        if (nextPos == null && prevPos == null && !prefetched) {
            prefetched = true;
            ReaderSession.getInstance().refreshView();
        }

        // In shift-page mode the visible item, when present, takes the previous position's place
        // in the test below.
        if (ShiftPageViewController.isEnabled()) {
            WordCursor visiblePos = ReaderSession.getInstance().getCurrentVisibleItem();
            if (visiblePos != null) {
                prevPos = visiblePos;
            }
        }

        return currentPos != null && prevPos != null && nextPos != null
                && currentPos.isAfter(nextPos) && prevPos.isAfter(currentPos);
    }

    /**
     * Walks from the sentence start over charOffset characters of words,
     * taking at most 230 steps.
     */
    public final WordCursor computePosition(int charOffset) {
        TtsSentence currentSentence = this.currentSentence;
        if (currentSentence == null) return null;

        WordCursor pos = new WordCursor(currentSentence.start);
        int walked = 0;
        int sentencesVisited = 0;

        // Each step adds a word element's text length (other elements add 0) and moves one word,
        // stopping once the count reaches charOffset or after 230 steps. E.g. words of 3 and 4
        // characters with offset 5 take two steps and return the cursor after the second word. An
        // offset of 0 or less returns the sentence start.
        while (walked < charOffset && sentencesVisited < 230) {
            sentencesVisited++;
            // At a paragraph end, move to the next paragraph before reading the element.
            if (pos.isEndOfParagraph()) {
                pos.nextParagraph();
            }
            TextElement elem = pos.getElement();
            if (elem instanceof TextWord) {
                walked += elem.toString().length();
            } else {
                walked += 0;
            }
            pos.nextWord();
        }
        return pos;
    }

    /**
     * Returns true if the position lies between the controller's next and
     * previous positions.
     */
    public final boolean isPositionReady(WordCursor currentPos) {
        // Same test as isReadyForPlay without the shift-page substitution, including the one-time
        // refresh.
        WordCursor nextPos = VoiceController.getInstance().getNextPosition();
        WordCursor prevPos = VoiceController.getInstance().getPrevPosition();

        if (nextPos == null) nextPos = VoiceController.getInstance().getNextPosition();
        if (prevPos == null) prevPos = VoiceController.getInstance().getPrevPosition();

        if (nextPos == null && prevPos == null && !prefetched) {
            prefetched = true;
            ReaderSession.getInstance().refreshView();
        }

        return currentPos != null && prevPos != null && nextPos != null
                && currentPos.isAfter(nextPos) && prevPos.isAfter(currentPos);
    }
}
