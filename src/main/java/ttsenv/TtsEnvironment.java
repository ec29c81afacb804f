package ttsenv;

import android.speech.tts.TextToSpeech;

import app.novel.browser2.NovelAppHelper;

/**
 * Whether the device can read text aloud: a text-to-speech engine is installed.
 */
public final class TtsEnvironment {
    private TtsEnvironment() {
    }

    /**
     * False until the application context exists. True when at least one installed service answers
     * the text-to-speech service intent.
     */
    public static boolean isAvailable() {
        android.content.Context context = NovelAppHelper.getContext();
        if (context == null) {
            return false;
        }
        android.content.Intent intent = new android.content.Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        // Flags 0 means no extra filtering of the services found.
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
