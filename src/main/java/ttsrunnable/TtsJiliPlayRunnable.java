/*
 * Carries a reward offer and the read-aloud parameters until run, which logs one show event for
 * the offer, tagged with the offer's book gid and those parameters.
 */
package ttsrunnable;

import java.util.HashMap;

import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;

/**
 * Reports that the read-aloud reward offer came up while read-aloud was playing.
 */
public class TtsJiliPlayRunnable implements Runnable {
    public final TtsJiliInfo jiliInfo;
    public final String ttsParams;

    public TtsJiliPlayRunnable(TtsJiliInfo jiliInfo, String ttsParams) {
        this.jiliInfo = jiliInfo;
        this.ttsParams = ttsParams;
    }

    @Override
    public void run() {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("gid", jiliInfo.gid);
        ext.put("tts_params", ttsParams);
        // The offer's reward text is passed along with the event.
        novel.stats.NovelUtils.logEvent("753", "show", "reader_setting", "tts_jili_play", "novel", jiliInfo.rewardText, ext);
    }
}
