/*
 * Speaks text with the system text-to-speech engine and reports its progress to one registered
 * listener. Static methods keep the text and read position in static fields and then send a start
 * intent with a "play", "pause" or "resume" action. The running service reads those same fields.
 * Engine callbacks are posted to the main thread, where they update the position and report the
 * character reached. Reaching the end of the text, or starting with nothing left to read, reports
 * NEXT. Stopping the service reports STOP.
 */
package com.smart.app.jijia.freenovel.reader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Reads text aloud with the system text-to-speech engine and reports its status and the character
 * reached to the registered listener (the reader's presenter); when the text is done it reports
 * NEXT.
 */
public class ReadAloudService extends Service implements TextToSpeech.OnInitListener {
    public enum Status {
        PLAY, PAUSE, STOP, NEXT
    }

    public interface StatusListener {
        void onStatus(Status status);

        /** The character of the text being read that the voice has reached. */
        void onProgress(int progress);
    }

    /**
     * These static fields are shared by the static calls and the service instance. The text and
     * position must be set before the intent arrives, because the service reads them directly.
     */
    public static boolean isRunning;
    private static StatusListener statusListener;
    private static String text = "";
    private static int position;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;
    /** Where in the text the utterance being spoken starts. */
    private int start;

    /**
     * Only one listener is kept, and each call replaces the one before it.
     */
    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    private static void send(Context context, String action) {
        context.startService(new Intent(context, ReadAloudService.class).setAction(action));
    }

    /**
     * Replaces the text and starts again from its first character. A null page becomes an empty
     * text, which reports NEXT as soon as the engine is ready.
     */
    public static void play(Context context, String pageText) {
        text = pageText == null ? "" : pageText;
        position = 0;
        send(context, "play");
    }

    /**
     * Starts or continues speaking from the current position and keeps the current text.
     */
    public static void startPlayback(Context context) {
        send(context, "play");
    }

    public static void startPlaybackPaused(Context context) {
        send(context, "pause");
    }

    /**
     * These calls do nothing unless the service is running, so they never start it.
     */
    public static void pause(Context context) {
        if (isRunning) send(context, "pause");
    }

    public static void resume(Context context) {
        if (isRunning) send(context, "resume");
    }

    public static void stop(Context context) {
        // Stopping the service runs onDestroy, which shuts the engine down and reports STOP.
        if (isRunning) context.stopService(new Intent(context, ReadAloudService.class));
    }

    /** Forgets the text of the last read-aloud. */
    public static void clearText() {
        text = "";
        position = 0;
    }

    /** Steps the read position back by the given number of characters. */
    public static void sendCommand(Context context, int chars) {
        // The position is clamped at zero. For example, position 50 stepped back by 80 becomes 0.
        // A running utterance is not restarted here.
        position = Math.max(0, position - chars);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        // The engine starts up asynchronously, so speaking waits for onInit.
        tts = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        // If setup fails, ready stays false and every later speak() call does nothing.
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onRangeStart(String utteranceId, int from, int to, int frame) {
                    // The engine calls back on its own thread, so the update is posted to the main
                    // thread. The offset "from" counts from the substring passed to speak, so
                    // start is added back. For example, start 120 and from 15 give position 135.
                    handler.post(() -> {
                        position = start + from;
                        if (statusListener != null) statusListener.onProgress(position);
                    });
                }

                @Override
                public void onDone(String utteranceId) {
                    handler.post(() -> {
                        // After a pause the position is left as the last range reported, so a
                        // resume continues near that point.
                        if (paused) return;
                        position = text.length();
                        report(Status.NEXT);
                    });
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
            // A "play" that arrived before the engine was ready called speak() for nothing, so
            // speaking starts here instead, unless the service was paused meanwhile.
            if (!paused) speak();
        }
    }

    /** Speaks the text from the read position; with nothing left, the reader is told to go on. */
    private void speak() {
        if (!ready) return;
        // If the position is already at or past the end, nothing is spoken and NEXT is reported at
        // once.
        if (position < text.length()) {
            start = position;
            // QUEUE_FLUSH drops anything still queued, so each call restarts speech from the
            // position.
            tts.speak(text.substring(position), TextToSpeech.QUEUE_FLUSH, null, "page");
        } else {
            report(Status.NEXT);
        }
    }

    private void report(Status status) {
        if (statusListener != null) statusListener.onStatus(status);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may pass a null intent; an unknown or missing action does nothing.
        String action = intent == null ? null : intent.getAction();
        if ("pause".equals(action)) {
            paused = true;
            // Stopping the engine is skipped before it is ready. The paused flag still keeps
            // onInit from speaking.
            if (ready) tts.stop();
            report(Status.PAUSE);
        } else if ("play".equals(action) || "resume".equals(action)) {
            paused = false;
            // PLAY is reported before speaking starts, and it is reported even if the engine is
            // not ready yet.
            report(Status.PLAY);
            speak();
        }
        // If the process is killed, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Drops progress and done callbacks that are still queued, so none reach the listener
        // after STOP.
        handler.removeCallbacksAndMessages(null);
        if (tts != null) tts.shutdown();
        report(Status.STOP);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start intents and
        // stopService.
        return null;
    }
}
