/*
 * Posted on reader resume to set the flow's page: "tts_inreader" the first time, raising
 * pageShown, then "tts_backreader" on later runs. It is skipped when there is no flow data,
 * isSameBook is false, or isAlt is set.
 */
package tts;

import reader.playback.ReaderState;

public class InReaderPageTask implements Runnable {
    public final ReaderFlowStat mFlowStat;
    public final boolean isAlt;

    public InReaderPageTask(ReaderFlowStat flowStat, boolean isAlt) {
        this.mFlowStat = flowStat;
        this.isAlt = isAlt;
    }

    @Override
    public void run() {
        if (this.mFlowStat.flowData != null && ReaderState.getInstance().isSameBook() && !this.isAlt) {
            try {
                if (this.mFlowStat.pageShown) {
                    this.mFlowStat.flowData.put("page", "tts_backreader");
                } else {
                    this.mFlowStat.flowData.put("page", "tts_inreader");
                    this.mFlowStat.pageShown = true;
                }
            } catch (Exception ignored) {
            }
        }
    }
}
