package com.smart.app.jijia.freenovel.reader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads the current page aloud with the system text-to-speech engine and reports its status to
 * the registered listener (the reader's presenter).
 */
public class ReadAloudService extends Service implements TextToSpeech.OnInitListener {
    public enum Status {
        PLAY, PAUSE, STOP, NEXT
    }

    public interface StatusListener {
        void onStatus(Status status);
    }

    public static boolean isRunning;
    private static StatusListener statusListener;
    private static String text = "";
    private static int position;

    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;

    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    private static void send(Context context, String action) {
        context.startService(new Intent(context, ReadAloudService.class).setAction(action));
    }

    public static void play(Context context, String pageText) {
        text = pageText == null ? "" : pageText;
        position = 0;
        send(context, "play");
    }

    public static void startPlayback(Context context) {
        send(context, "play");
    }

    public static void startPlaybackPaused(Context context) {
        send(context, "pause");
    }

    public static void pause(Context context) {
        if (isRunning) send(context, "pause");
    }

    public static void resume(Context context) {
        if (isRunning) send(context, "resume");
    }

    public static void stop(Context context) {
        if (isRunning) context.stopService(new Intent(context, ReadAloudService.class));
    }

    /** Forgets the text of the last read-aloud. */
    public static void clearText() {
        text = "";
        position = 0;
    }

    /** Steps the read position back by the given number of characters. */
    public static void sendCommand(Context context, int chars) {
        position = Math.max(0, position - chars);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        tts = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
            if (!paused) speak();
        }
    }

    private void speak() {
        if (ready && position < text.length()) {
            tts.speak(text.substring(position), TextToSpeech.QUEUE_FLUSH, null, "page");
        }
    }

    private void report(Status status) {
        if (statusListener != null) statusListener.onStatus(status);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("pause".equals(action)) {
            paused = true;
            if (ready) tts.stop();
            report(Status.PAUSE);
        } else if ("play".equals(action) || "resume".equals(action)) {
            paused = false;
            speak();
            report(Status.PLAY);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        if (tts != null) tts.shutdown();
        report(Status.STOP);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
