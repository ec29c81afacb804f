package org.geometerplus.fbreader.fbreader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.reader.menu.ReaderUtility;
import app.reader.misc.TtsConfig;
import reader.text.model.ChapterPosition;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.view.TextLine;
import renrovel.ToneSwitchCallback;

/**
 * The reader's voice player: it reads the current page aloud with the system text-to-speech
 * engine, line by line, turns the page at its end and goes on, and keeps its state (playing,
 * paused, blocked, stopped), the chosen voice and speed, and its settings.
 */
public class VoicePlayManager {
    /** Sentences that are punctuation or symbols only. */
    public static final Pattern SYMBOLS_ONLY = Pattern.compile("^[\\p{P}\\p{S}\\s]+$");
    /** Sentences that end in an ellipsis or a dash, whose end is read as a pause. */
    public static final Pattern PAUSE_ENDING = Pattern.compile("[\\u2026\\u2014]+$");
    /** The voice settings last parsed; its model name follows the chosen voice. */
    public static TtsConfig voiceConfig = new TtsConfig();
    /** The tones (voices) offered in the voice menu. */
    public static List<TtsConfig> tones = new ArrayList<>();
    public static final List<TtsConfig> onlineVoices = new ArrayList<>();
    public static final List<TtsConfig> offlineVoices = new ArrayList<>();
    /** When the current playing started (ms), 0 when not playing. */
    public static long playStartTime;
    /** How long the voice player's messages stay shown (ms). */
    public static long messageDuration = 3000L;
    public static int toneIndex;

    /** The player's state. */
    public enum State {
        PLAYING,
        PAUSE,
        BLOCK,
        STOP
    }

    /** The reader that the player reads in. */
    public enum ReaderType {
        NORMAL_READER,
        LITE_READER
    }

    public final Context context;
    public final SharedPreferences preferences;
    public TextToSpeech tts;
    public volatile State state = State.STOP;
    public ReaderType readerType = ReaderType.NORMAL_READER;
    public float speed = 1.0f;
    public long bookId;
    public int lineIndex;
    public boolean pausedByMenu;

    public VoicePlayManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences("voice_play", Context.MODE_PRIVATE);
    }

    public static List<TtsConfig> getOnlineVoices() {
        return onlineVoices;
    }

    public static List<TtsConfig> getOfflineVoices() {
        return offlineVoices;
    }

    /** The voice that reads now. */
    public static TtsConfig getCurrentVoice() {
        return toneIndex >= 0 && toneIndex < tones.size() ? tones.get(toneIndex) : voiceConfig;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public State getState() {
        return state;
    }

    public void setState(State newState) {
        if (newState == State.STOP) {
            stopSpeaking();
            playStartTime = 0;
        } else if (newState == State.PAUSE && tts != null) {
            tts.stop();
        }
        state = newState;
    }

    public void setReaderType(ReaderType type) {
        readerType = type;
    }

    /** Starts reading the book from the current page. */
    public void startReading(long gid, int chapter, int page, int flags) {
        bookId = gid;
        lineIndex = 0;
        resume();
    }

    /** Releases the speech engine once playing stopped. */
    public void releaseIfStopped() {
        if (state == State.STOP) {
            stopAndRelease();
        }
    }

    /** Stops reading and releases the speech engine. */
    public void stopAndRelease() {
        stopSpeaking();
        state = State.STOP;
        playStartTime = 0;
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    /** Starts or resumes reading at the current line. */
    public void resume() {
        state = State.PLAYING;
        pausedByMenu = false;
        if (playStartTime == 0) {
            playStartTime = System.currentTimeMillis();
        }
        if (tts == null) {
            tts = new TextToSpeech(context, status -> {
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    tts.setLanguage(Locale.getDefault());
                    tts.setOnUtteranceProgressListener(new LineListener());
                    speakLine();
                }
            });
        } else {
            speakLine();
        }
    }

    /** Pauses reading. */
    public void pause() {
        setState(State.PAUSE);
    }

    /** Pauses while the voice menu is hidden. */
    public void pauseForMenu() {
        if (state == State.PLAYING) {
            pausedByMenu = true;
            pause();
        }
    }

    /** Stops reading from the voice menu. */
    public void stopFromMenu() {
        setState(State.STOP);
    }

    /** Pauses reading from the voice menu. */
    public void pauseFromMenu() {
        pause();
    }

    /** Resumes reading (after the pause of resumeAfterStop(true) / resumeAfterPause(true)). */
    public void resumeAfterStop(boolean resume) {
        if (resume && state != State.PLAYING) {
            resume();
        }
    }

    public void resumeAfterPause(boolean resume) {
        resumeAfterStop(resume);
    }

    /** Whether reading was paused by the menu. */
    public boolean isPausedByMenu() {
        return pausedByMenu;
    }

    public void setPausedByMenu(boolean paused) {
        pausedByMenu = paused;
    }

    /** Refreshes the reading after the page changed: the new page is read from its start. */
    public void refreshReading() {
        lineIndex = 0;
        if (state == State.PLAYING) {
            stopSpeaking();
            speakLine();
        }
    }

    /** Sets the speed (tone 0..100, 50 is normal). */
    public void setSpeed(int tone) {
        speed = Math.max(0.1f, tone / 50f);
        if (tts != null) {
            tts.setSpeechRate(speed);
        }
    }

    /** Reads on from the current page (true) or only keeps the position (false). */
    public void restartReading(boolean restart) {
        if (restart) {
            lineIndex = 0;
            resume();
        }
    }

    /** Reads with the voice at index; the callback hears where reading goes on. */
    public void play(int index, ToneSwitchCallback callback, boolean prepare) {
        toneIndex = index;
        if (callback != null) {
            callback.onPositionChanged(index, lineIndex);
        }
        if (!prepare) {
            refreshReading();
        }
    }

    private void stopSpeaking() {
        if (tts != null) {
            tts.stop();
        }
    }

    private void speakLine() {
        if (state != State.PLAYING || tts == null) {
            return;
        }
        ReaderTextPageView view = ReaderUtility.getBookController();
        PageItem page = view == null ? null : view.getCurrentPage();
        if (page == null) {
            setState(State.STOP);
            return;
        }
        if (lineIndex >= page.lines.size()) {
            lineIndex = 0;
            if (!view.onPageTurn(ChapterPosition.next)) {
                setState(State.STOP);
                return;
            }
            page = view.getCurrentPage();
            if (page.lines.isEmpty()) {
                setState(State.BLOCK);
                return;
            }
        }
        TextLine line = page.lines.get(lineIndex);
        view.updateHighlight(line);
        Bundle params = new Bundle();
        tts.setSpeechRate(speed);
        tts.speak(line.getText(), TextToSpeech.QUEUE_FLUSH, params, String.valueOf(lineIndex));
    }

    private final class LineListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (state == State.PLAYING && String.valueOf(lineIndex).equals(utteranceId)) {
                    ++lineIndex;
                    speakLine();
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            setState(State.BLOCK);
        }
    }
}
