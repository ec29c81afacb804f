/*
 * Posted on reader destroy to mark the flow page as "tts_outreader". It is skipped when there is
 * no flow data, isSameBook is false, or the alternate flow is active when it runs.
 */
package tts;

import reader.playback.ReaderState;

public class OutReaderPageTask implements Runnable {
    public final ReaderFlowStat mFlowStat;

    public OutReaderPageTask(ReaderFlowStat flowStat) {
        this.mFlowStat = flowStat;
    }

    @Override
    public void run() {
        if (this.mFlowStat.flowData != null && ReaderState.getInstance().isSameBook() && !this.mFlowStat.isAltFlow) {
            try {
                this.mFlowStat.flowData.put("page", "tts_outreader");
            } catch (Exception ignored) {
            }
        }
    }
}
