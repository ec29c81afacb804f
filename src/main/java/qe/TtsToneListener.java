/*
 * Handles the mobile-network tone dialog. The no-remind choice sets noRemindTime to now or to 0.
 * onStart saves it with the default-quality flag false, and onFinish saves it with true, both to
 * the global TTS preferences. Dismissal passes control back through the callback.
 */
package qe;

import app.novel.dialog2.DialogCallback;
import prefs.PrefsHelper;
import novel.voice.ReaderMessageSender;
import app.tts.TtsResultCallback;

public class TtsToneListener implements DialogCallback {
    public final TtsResultCallback<Object> callback;
    /**
     * Millisecond timestamp of the no-remind choice, or 0 when reminding stays on; it is persisted
     * only by saveToneSettings.
     */
    public long noRemindTime = 0;

    public TtsToneListener(TtsResultCallback<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            noRemindTime = System.currentTimeMillis();
        } else {
            noRemindTime = 0;
        }
    }

    @Override
    public void onStart() {
        boolean saveQuality = false;
        saveToneSettings(saveQuality);
    }

    @Override
    public void onSelect(Object result) {
        Boolean noRemind = (Boolean) result;
        if (noRemind) {
            noRemindTime = System.currentTimeMillis();
        } else {
            noRemindTime = 0;
        }
    }

    @Override
    public void onFinish() {
        boolean saveQuality = true;
        saveToneSettings(saveQuality);
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    /**
     * Notifies the synthesizer first, then writes both values to the same preferences store, with
     * saveQuality written as given.
     */
    public final void saveToneSettings(boolean saveQuality) {
        ReaderMessageSender.getInstance().notifySynthesizerDataChanged(saveQuality);
        PrefsHelper.of("NOVEL_SP_GLOBAL_TTS").putLong("key_mobile_network_no_more_remind_time", noRemindTime);
        PrefsHelper.of("NOVEL_SP_GLOBAL_TTS").putBoolean("key_mobile_network_default_tone_quality", saveQuality);
    }

    @Override
    public void onCancel() {

    }
}
