package novel.novel.reader.ui.tts.core.core;

import java.io.Serializable;

/**
 * The reward (jili) offer of the read-aloud feature for one book: how many rewards are left, the
 * text of the offer, and whether read-aloud was playing when it came up.
 */
public class TtsJiliInfo implements Serializable {
    public String gid;
    public long rewardCount;
    public String rewardText;
    public boolean ttsPlaying;
    /** The reward dialog's texts (TtsJiliDialogFragment); altTitle is shown when showAltTitle is set. */
    public String title;
    public String altTitle;
    public boolean showAltTitle;
    public String description;
    public String firstButtonText;
    public String secondButtonText;

    /**
     * Only gid is set; the texts stay null, the count 0 and the flags false until filled.
     */
    public TtsJiliInfo(String gid) {
        this.gid = gid;
    }
}
