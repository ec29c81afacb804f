/*
 * Singleton holding a VoicePlayManager and resolving the selected online voice. init loads TTS
 * settings when they are not yet initialised and reuses the reader host's manager if it has one,
 * else creates its own. getVoiceName and getVoiceId read the online voice at the stored speaker
 * index. During playback with useDefaultVoice, they copy that voice's model name into the shared
 * default config and answer from that config.
 */
package app.tts.control;

import android.content.Context;

import app.reader.controller.ReaderController;
import app.reader.misc.TtsConfig;
import app.reader.misc.TtsSettings;
import app.voice.AppSettings;
import reader2.ReaderHost;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Holds the reference to VoicePlayManager and resolves the selected voice.
 */
public class VoiceManagerHolder {

    public VoicePlayManager manager;
    public static VoiceManagerHolder instance;

    public static VoiceManagerHolder getInstance() {
        if (instance == null) {
            synchronized (VoiceManagerHolder.class) {
                if (instance == null) {
                    instance = new VoiceManagerHolder();
                }
            }
        }
        return instance;
    }

    /** Release the singleton. */
    public void release() {
        // Clears only the static reference; the next getInstance makes a new holder whose manager
        // is null until init runs.
        instance = null;
    }

    public void init(Context context) {
        if (!TtsSettings.initialized) {
            TtsSettings.loadTtsConfig();
        }

        VoicePlayManager found = null;
        ReaderController rc = (ReaderController) ReaderHost.instance;
        if (rc != null) {
            found = rc.voicePlayManager;
        }
        if (found != null) {
            this.manager = found;
        } else {
            this.manager = new VoicePlayManager(context);
        }
    }

    /**
     * Resolve the voice name for display.
     */
    public String getVoiceName() {
        int idx = TtsSettings.getSpeaker();
        // Out-of-range indices fall back to 0, e.g. index 5 with three voices uses voice 0; get(0)
        // needs at least one online voice.
        if (idx < 0 || VoicePlayManager.getOnlineVoices().size() <= idx) {
            idx = 0;
        }
        TtsConfig voice = VoicePlayManager.getOnlineVoices().get(idx);

        // Use the default voice entry, carrying over the selected name
        boolean needsModelNameWorkaround = VoiceController.getInstance().isPlaybackState()
                && AppSettings.getInstance().useDefaultVoice;
        if (needsModelNameWorkaround) {
            // Writes into the shared default config, so the change outlasts this call.
            VoicePlayManager.voiceConfig.modelName = voice.modelName;
            TtsConfig nameOnly = VoicePlayManager.voiceConfig;
            return nameOnly.modelName;
        }

        return voice.modelName;
    }

    /** Resolve the voice ID (same default-voice handling as getVoiceName). */
    public int getVoiceId() {
        int idx = TtsSettings.getSpeaker();
        if (idx < 0 || VoicePlayManager.getOnlineVoices().size() <= idx) {
            idx = 0;
        }
        TtsConfig voice = VoicePlayManager.getOnlineVoices().get(idx);

        boolean needsModelNameWorkaround = VoiceController.getInstance().isPlaybackState()
                && AppSettings.getInstance().useDefaultVoice;
        if (needsModelNameWorkaround) {
            VoicePlayManager.voiceConfig.modelName = voice.modelName;
            TtsConfig nameOnly = VoicePlayManager.voiceConfig;
            // Returns the default config's id; only the model name was copied from the selected
            // voice.
            return nameOnly.onlineId;
        }

        return voice.onlineId;
    }
}
