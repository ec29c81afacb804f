/*
 * Posted after a tone change to write the currently selected tone into the flow's "source" field.
 * It does nothing without flow data, and a null or empty tone leaves the previous source.
 */
package tts;

import android.text.TextUtils;

public class TonePutTask implements Runnable {
    public final ReaderFlowStat mFlowStat;

    public TonePutTask(ReaderFlowStat flowStat) {
        this.mFlowStat = flowStat;
    }

    @Override
    public void run() {
        if (this.mFlowStat.flowData == null) {
            return;
        }

        String toneSetting = TtsClickStat.getInstance().getToneSetting();
        if (!TextUtils.isEmpty(toneSetting)) {
            try {
                mFlowStat.flowData.put("source", toneSetting);
            } catch (Exception ignored) {
            }
        }
    }
}
