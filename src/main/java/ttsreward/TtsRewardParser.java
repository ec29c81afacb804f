package ttsreward;

import app.tts.bean.TtsRewardInfo;
import novel.novel.business.common.tts.base.base.LegalTtsRewardInfo;
import tts.TtsRewardStore;

/**
 * Reads the voice reader's reward offer that the chapter answer stored (TtsRewardStore) into the
 * reward a watched video grants.
 */
public final class TtsRewardParser {
    private TtsRewardParser() {
    }

    /** The reward stored under id, or null when there is none. */
    public static LegalTtsRewardInfo parse(String id) {
        // A null id gives null without reading the store.
        TtsRewardInfo offer = id == null ? null : TtsRewardStore.rewardInfoMap.get(id);
        if (offer == null) {
            return null;
        }
        LegalTtsRewardInfo info = new LegalTtsRewardInfo();
        // Only rewardNum carries over, as the reward's seconds. The other offer fields are
        // ignored.
        info.rewardSeconds = offer.rewardNum;
        return info;
    }
}
